package com.galrilin.giorgis.android.events;

/**
 * The member's photo could not be fetched.
 */
public class ImageDownloadFailureEvent {
    private final String message;

    public ImageDownloadFailureEvent(String message) {
        this.message = message;
    }
}
