/*
 * Stand-in for the Facebook SDK's LoginButton, written for this project because the library isn't
 * available here. A plain Button that layouts can inflate; it never signs in: a tap reports
 * onCancel() to its registered callbacks.
 */
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Facebook sign-in button.
 */
public class LoginButton extends Button {

    private final List<FacebookCallback<LoginResult>> callbacks = new ArrayList<>();

    public LoginButton(Context context) {
        super(context);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored: no sign-in runs here to ask for them.
     */
    public void setReadPermissions(List<String> permissions) {
    }

    public void registerCallback(CallbackManager callbackManager,
                                 FacebookCallback<LoginResult> callback) {
        callbacks.add(callback);
    }

    /**
     * Runs any click listener, then reports onCancel() to every callback.
     */
    @Override
    public boolean performClick() {
        super.performClick();
        for (FacebookCallback<LoginResult> callback : new ArrayList<>(callbacks)) {
            callback.onCancel();
        }
        return true;
    }
}
