/*
 * Stand-in for the Facebook SDK's LoginResult, written for this project because the library isn't
 * available here. It only carries the access token; no sign-in here ever produces one.
 */
package com.facebook.login;

import com.facebook.AccessToken;

/**
 * Result of a successful Facebook sign-in.
 */
public class LoginResult {

    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
