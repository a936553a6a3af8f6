/*
 * Read-only holder of the token reply; Gson maps the snake_case JSON names onto the camelCase
 * fields, and error holds the failure text when there is one.
 */
package com.galrilin.giorgis.android.model;

import com.google.gson.annotations.SerializedName;

/**
 * OAuth2 token endpoint reply.
 */
public class AuthenticationWrapper {
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("refresh_token")
    private String refreshToken;
    private String error;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getError() {
        return error;
    }
}
