/*
 * Starts a password reset: the user enters a phone number and username, the phone number is
 * validated, and a ResetPasswordRequest goes to giorgisApiService.requestResetPassword. The reply
 * comes as an Otto bus event, handled only while the screen is registered between onResume and
 * onStop. A success event with status 0 moves on to CompleteResetPassword, and a failure event
 * shows an alert.
 */
package com.galrilin.giorgis.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.galrilin.giorgis.android.R;
import com.galrilin.giorgis.android.events.ActionFailureEvent;
import com.galrilin.giorgis.android.events.ResetPasswordSuccessEvent;
import com.galrilin.giorgis.android.model.ResetPasswordRequest;
import com.squareup.otto.Subscribe;

public class InitiateResetPassword extends MainActivity {

    EditText txtPhoneNumber;
    EditText txtUserName;
    Button btnOk;
    FrameLayout progressBarHolder;
    AlphaAnimation inAnimation, outAnimation;
    /**
     * Keeps bus register and unregister calls paired across onResume and onStop.
     */
    private boolean isBusRegistered;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_initiate_reset_password);

        progressBarHolder = findViewById(R.id.progressBarHolder);
        txtPhoneNumber = findViewById(R.id.phone_number);
        txtUserName = findViewById(R.id.user_name);
        btnOk = findViewById(R.id.go_btn);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The overlay is shown before validation, so a failed check has to hide it again
                // or it would keep covering the form.
                inAnimation = new AlphaAnimation(0f, 1f);
                inAnimation.setDuration(200);
                progressBarHolder.setAnimation(inAnimation);
                progressBarHolder.setVisibility(View.VISIBLE);

                if(!validate())
                {
                    progressBarHolder.setVisibility(View.GONE);
                    return;
                }

                // Only the phone number is validated; the username is sent as typed, even when
                // empty.
                ResetPasswordRequest resetPasswordRequest = new ResetPasswordRequest();
                resetPasswordRequest.setPhoneNumber(txtPhoneNumber.getText().toString());
                resetPasswordRequest.setUsername(txtUserName.getText().toString());
                giorgisApiService.requestResetPassword(resetPasswordRequest);

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isBusRegistered) {
            mBus.register(this);
            isBusRegistered = true;
        }
    }

    @Override
    protected void onStop() {
        if (isBusRegistered) {
            mBus.unregister(this);
            isBusRegistered = false;
        }
        super.onStop();
    }

    @Subscribe
    public void onRequestResetPasswordSuccess(ResetPasswordSuccessEvent event) {

        outAnimation = new AlphaAnimation(1f, 0f);
        outAnimation.setDuration(200);
        progressBarHolder.setAnimation(outAnimation);
        progressBarHolder.setVisibility(View.GONE);
        // A null response or a non-zero status leaves the user here with the overlay hidden and no
        // message.
        if(event.getResetPasswordResponse() == null) return;
        if(event.getResetPasswordResponse().getStatus() == 0){
            // The intent carries no extras, so CompleteResetPassword opens with empty fields and
            // the user types the username there again along with the token.
            Intent i = new Intent(this,CompleteResetPassword.class);
            startActivity(i);
            finish();
        }
    }

    @Subscribe
    public void onRequestResetFailure(ActionFailureEvent event){
        outAnimation = new AlphaAnimation(1f, 0f);
        outAnimation.setDuration(200);
        progressBarHolder.setAnimation(outAnimation);
        progressBarHolder.setVisibility(View.GONE);
        showAlertMsg("MFS-APP", "Failed to verify your device!");
    }

    /**
     * String.matches needs the whole text to fit the pattern, so only exactly ten ASCII digits
     * pass. For example, "0123456789" is valid, while nine or eleven digits, spaces or a leading +
     * fail.
     */
    private boolean validate() {
        boolean valid = true;
        String phoneNumberTxt = txtPhoneNumber.getText().toString();
        if (!phoneNumberTxt.matches("[0-9]{10}")) {
            showAlertMsg(getString(R.string.app_name),"Please enter valid 10 digit phone number.");
            valid = false;
        }
        return valid;
    }
}
