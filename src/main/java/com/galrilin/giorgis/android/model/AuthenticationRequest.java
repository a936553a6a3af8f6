package com.galrilin.giorgis.android.model;

/**
 * Body of sign-in and change-password requests. newPassword is sent only by change password.
 */
public class AuthenticationRequest {
    private String username;
    private String password;
    private String newPassword;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
