/*
 * Read-only holder of the change-password reply's message.
 */
package com.galrilin.giorgis.android.model;

public class ChangePasswordRespose {
    private String message;

    public String getMessage() {
        return message;
    }
}
