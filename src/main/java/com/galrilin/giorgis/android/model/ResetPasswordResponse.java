package com.galrilin.giorgis.android.model;

/**
 * Status 0 means the step succeeded.
 */
public class ResetPasswordResponse {
    private int status;

    public int getStatus() {
        return status;
    }
}
