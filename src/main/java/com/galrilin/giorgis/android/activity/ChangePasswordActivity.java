/*
 * Lets the user whose username is stored in preferences replace their password. onClick checks
 * that username and the three fields, shows the progress overlay and hands an
 * AuthenticationRequest to giorgisApiService. The reply arrives later as an Otto bus event,
 * handled by onChangePasswordSuccess or onChangePasswordFailed. Those handlers run only while the
 * activity is registered on the bus, between onResume and onStop or onDestroy. While the user
 * types a new password, a TextWatcher drives a strength label and bar.
 */
package com.galrilin.giorgis.android.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galrilin.giorgis.android.R;
import com.galrilin.giorgis.android.events.ActionFailureEvent;
import com.galrilin.giorgis.android.events.ChangePasswordSuccessEvent;
import com.galrilin.giorgis.android.model.AuthenticationRequest;
import com.galrilin.giorgis.android.utils.PasswordStrength;
import com.squareup.otto.Subscribe;

public class ChangePasswordActivity extends MainActivity implements View.OnClickListener, TextWatcher {

    private EditText oldPasswordEt;
    private EditText newPasswordEt;
    private EditText newPasswordConfirmEt;
    private Button changePasswordBtn;
    /**
     * Overlay shown while the request is outstanding; either bus handler hides it again.
     */
    FrameLayout progressBarHolder;
    AlphaAnimation inAnimation;
    AlphaAnimation outAnimation;
    boolean passwordChangeRequired;
    /**
     * Keeps bus register and unregister calls paired across onResume, onStop and onDestroy.
     */
    private boolean isBusRegistered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

        oldPasswordEt = findViewById(R.id.old_password_et);
        newPasswordEt = findViewById(R.id.new_password_et);
        newPasswordConfirmEt = findViewById(R.id.new_password_confirm_et);

        // Both new-password fields share this watcher, so the meter rates the text of whichever of
        // the two was edited last. The old-password field has no watcher.
        newPasswordEt.addTextChangedListener(this);
        newPasswordConfirmEt.addTextChangedListener(this);

        changePasswordBtn = findViewById(R.id.change_password_btn);

        progressBarHolder = findViewById(R.id.progressBarHolder);

        changePasswordBtn.setOnClickListener(this);

        // Read from the launching Intent; it is false when the extra is absent.
        passwordChangeRequired = getIntent().getBooleanExtra("passwordChangeRequired", false);
    }

    @Override
    public void onClick(View v) {
        // Checks run in a fixed order, and the first failure shows one alert and returns. For
        // example, old "abc1", new "abc1" and confirm "abc2" stop at the old-equals-new check,
        // before the mismatch is reported.
        if (v.getId() == changePasswordBtn.getId()) {
            // The username is not typed here but taken from preferences. An empty default means
            // none is stored, and the request is refused.
            String username = preferences.getString("username", "");
            if (username.equals("")) {
                showAlertMsg(getString(R.string.msg_invalid_input), "Invalid username");
                return;
            }
            // A length of zero means the field is blank; text made only of spaces counts as
            // content.
            if (oldPasswordEt.getText().length() <= 0
                    || newPasswordEt.getText().length() <= 0
                    || newPasswordConfirmEt.getText().length() <= 0) {
                showAlertMsg(getString(R.string.msg_invalid_input), getString(R.string.msg_all_field_provided));
                return;
            }
            if (oldPasswordEt.getText().toString().equals(newPasswordEt.getText().toString())) {
                showAlertMsg(getString(R.string.msg_invalid_input), getString(R.string.msg_new_password_not_sameas_oldpassword));
                return;
            }
            if (!newPasswordConfirmEt.getText().toString().equals(newPasswordEt.getText().toString())) {
                showAlertMsg(getString(R.string.msg_invalid_input), getString(R.string.msg_new_passwords_should_match_confirm));
                return;
            }
            //start the progressbar

            inAnimation = new AlphaAnimation(0f, 1f);
            // The overlay fades in over 200 ms and stays up until one of the bus handlers hides
            // it.
            inAnimation.setDuration(200);
            progressBarHolder.setAnimation(inAnimation);
            progressBarHolder.setVisibility(View.VISIBLE);

            //change password data object
            AuthenticationRequest request = new AuthenticationRequest();
            request.setUsername(username);
            request.setPassword(oldPasswordEt.getText().toString());
            request.setNewPassword(newPasswordEt.getText().toString());
            // Nothing is returned here; this screen learns the outcome only through the @Subscribe
            // handlers below.
            giorgisApiService.changePassword(request);
        }
    }

    @Subscribe
    public void onChangePasswordSuccess(ChangePasswordSuccessEvent event) {
        outAnimation = new AlphaAnimation(1f, 0f);
        outAnimation.setDuration(200);
        progressBarHolder.setAnimation(outAnimation);
        progressBarHolder.setVisibility(View.GONE);
        //Start the homeactiviy
        if (event == null || event.getChangePasswordRespose() == null) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        } else {
            showAlertMsg(getString(R.string.msg_success), event.getChangePasswordRespose().getMessage());
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }
    }

    @Subscribe
    public void onChangePasswordFailed(ActionFailureEvent event) {
        outAnimation = new AlphaAnimation(1f, 0f);
        outAnimation.setDuration(200);
        progressBarHolder.setAnimation(outAnimation);
        progressBarHolder.setVisibility(View.GONE);
        showAlertMsg(getString(R.string.msg_failure), getString(R.string.msg_change_password_failure));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Register ourselves.
        if (!isBusRegistered) {
            mBus.register(this);
            isBusRegistered = true;
        }
    }

    @Override
    protected void onStop() {
        // Unregistering here means events posted while the screen is stopped are not delivered to
        // it. The flag stops onDestroy from unregistering a second time.
        if (isBusRegistered) {
            mBus.unregister(this);
            isBusRegistered = false;
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (isBusRegistered) {
            mBus.unregister(this);
            isBusRegistered = false;
        }
        super.onDestroy();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s is the full current text of the field that changed, so the meter is recalculated on
        // every keystroke.
        updatePasswordStrengthView(s.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Looks the views up on each call. If the strength label is not visible it does nothing, so
     * the layout decides whether the meter is used.
     */
    private void updatePasswordStrengthView(String password) {
        ProgressBar strengthView = findViewById(R.id.progressBar);
        TextView strengthTv = findViewById(R.id.password_strength);
        //Make sure that the password strength textview is visible.
        if (strengthTv.getVisibility() != View.VISIBLE) {
            return;
        }
        // An emptied field resets the label and bar instead of rating an empty string.
        if (password.isEmpty()) {
            strengthTv.setText("");
            strengthView.setProgress(0);
            return;
        }
        PasswordStrength strength = PasswordStrength.calculateStrength(password);
        strengthTv.setText(strength.getText(this));
        strengthTv.setTextColor(strength.getColor());

        // Tints the bar's drawable with the same colour as the label.
        strengthView.getProgressDrawable().setColorFilter(strength.getColor(), PorterDuff.Mode.SRC_IN);
        // The bar level comes from comparing the label text with the string resources: weak gives
        // 25, medium 50, strong 75, and any other label 100.
        if (strength.getText(this).equals(getString(R.string.password_strength_weak))) {
            strengthView.setProgress(25);
        } else if (strength.getText(this).equals(getString(R.string.password_strength_medium))) {
            strengthView.setProgress(50);
        } else if (strength.getText(this).equals(getString(R.string.password_strength_strong))) {
            strengthView.setProgress(75);
        } else {
            strengthView.setProgress(100);
        }
    }

}
