/*
 * Finishes a password reset: the user types the access token, username and new password, and a
 * click sends a ResetPasswordRequest through giorgisApiService while the progress overlay shows.
 * The result arrives as an Otto bus event, handled only between onResume and onStop while the
 * screen is registered. A success event whose response status is 0 leads to LoginActivity; a
 * failure event hides the overlay and shows an alert.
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

public class CompleteResetPassword extends MainActivity {

    EditText txtAccessToken;
    EditText txtUserName;
    EditText txtPassword;

    private Button btnOk;
    FrameLayout progressBarHolder;
    AlphaAnimation inAnimation;
    AlphaAnimation outAnimation;
    /**
     * Keeps bus register and unregister calls paired across onResume and onStop.
     */
    private boolean isBusRegistered;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_reset_password);
        btnOk = findViewById(R.id.go_btn);
        txtAccessToken = findViewById(R.id.access_token);
        txtUserName = findViewById(R.id.user_name);
        txtPassword = findViewById(R.id.password);
        progressBarHolder = findViewById(R.id.progressBarHolder);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Fields are checked in the order token, username, password. The first empty one
                // stops the submit with its own alert, while whitespace-only text passes.
                if(txtAccessToken.getText().toString().equals(""))
                {
                    showAlertMsg(getString(R.string.app_name),"Please enter access token!");
                    return;
                }
                if(txtUserName.getText().toString().equals(""))
                {
                    showAlertMsg(getString(R.string.app_name),"Please enter user name!");
                    return;
                }
                if(txtPassword.getText().toString().equals(""))
                {
                    showAlertMsg(getString(R.string.app_name),"Please enter password!");
                    return;
                }

                // The overlay appears only after validation passes and stays up until a bus
                // handler hides it.
                inAnimation = new AlphaAnimation(0f, 1f);
                inAnimation.setDuration(200);
                progressBarHolder.setAnimation(inAnimation);
                progressBarHolder.setVisibility(View.VISIBLE);

                ResetPasswordRequest resetPasswordRequest = new ResetPasswordRequest();
                resetPasswordRequest.setToken(txtAccessToken.getText().toString());
                resetPasswordRequest.setUsername(txtUserName.getText().toString());
                resetPasswordRequest.setPassword(txtPassword.getText().toString());
                // No result here; the outcome reaches this screen only through the @Subscribe
                // methods.
                giorgisApiService.resetPassword(resetPasswordRequest);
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
    public void onResetPasswordSuccess(ResetPasswordSuccessEvent event) {

        outAnimation = new AlphaAnimation(1f, 0f);
        outAnimation.setDuration(200);
        progressBarHolder.setAnimation(outAnimation);
        progressBarHolder.setVisibility(View.GONE);
        if(event.getResetPasswordResponse() == null) return;
        if(event.getResetPasswordResponse().getStatus() == 0){
            Intent i = new Intent(this,LoginActivity.class);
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

}
