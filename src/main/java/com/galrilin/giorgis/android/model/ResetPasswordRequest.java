package com.galrilin.giorgis.android.model;

/**
 * Reset request (phone number and user name), then reset (token, user name and new password).
 */
public class ResetPasswordRequest {
    private String phoneNumber;
    private String username;
    private String token;
    private String password;

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
