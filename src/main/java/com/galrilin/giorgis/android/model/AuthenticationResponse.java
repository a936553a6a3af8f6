/*
 * Read-only holder of the session reply: the access and refresh tokens, token type and public id
 * have getters but no setters.
 */
package com.galrilin.giorgis.android.model;

/**
 * Session issued by sign-in and by the Facebook token exchange.
 */
public class AuthenticationResponse {
    private String accessToken;
    private String tokenType;
    private String refreshToken;
    private String publicId;

    public String getAccessToken() {
        return accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getPublicId() {
        return publicId;
    }
}
