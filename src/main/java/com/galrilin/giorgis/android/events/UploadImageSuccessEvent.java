package com.galrilin.giorgis.android.events;

/**
 * The photo upload answered; carries the HTTP status.
 */
public class UploadImageSuccessEvent {
    private final int statusCode;

    public UploadImageSuccessEvent(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
