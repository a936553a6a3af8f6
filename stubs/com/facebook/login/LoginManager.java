/*
 * Stand-in for the Facebook SDK's LoginManager, written for this project because the library isn't
 * available here. No sign-in flow runs through it, so registered callbacks are never called.
 */
package com.facebook.login;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

/**
 * Entry point of Facebook sign-in.
 */
public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * Accepts the callback; it is never called, since this sign-in never runs.
     */
    public void registerCallback(CallbackManager callbackManager,
                                 FacebookCallback<LoginResult> callback) {
    }
}
