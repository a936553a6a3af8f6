/*
 * Holds a status message, user name and public id. Only statusMessage has a setter, so username
 * and publicId can be filled only by code that sets fields directly.
 */
package com.galrilin.giorgis.android.model;

/**
 * Account details of the signed-in member.
 */
public class UserDetailsWrapper {
    private String statusMessage;
    private String username;
    private String publicId;

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public String getUsername() {
        return username;
    }

    public String getPublicId() {
        return publicId;
    }
}
