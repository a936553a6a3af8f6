/*
 * Stand-in for the Facebook SDK's AccessToken, written for this project because the library isn't
 * available here. It only carries a token string and its expiry; there is never a Facebook session
 * here, so getCurrentAccessToken() always returns null.
 */
package com.facebook;

import java.util.Date;

/**
 * A Facebook access token: the token string and the time it expires.
 */
public final class AccessToken {

    private final String token;
    private final Date expires;

    public AccessToken(String token, Date expires) {
        this.token = token;
        this.expires = expires;
    }

    /**
     * Always null: no Facebook session exists here.
     */
    public static AccessToken getCurrentAccessToken() {
        return null;
    }

    public String getToken() {
        return token;
    }

    /**
     * True when the expiry time has passed. A token without an expiry never expires.
     */
    public boolean isExpired() {
        return expires != null && new Date().after(expires);
    }
}
