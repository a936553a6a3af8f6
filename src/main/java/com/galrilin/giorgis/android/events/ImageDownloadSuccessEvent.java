/*
 * Immutable event wrapping the ImageDownloadResponse, which holds the photo's file name and Base64
 * image; the getter returns the reference given to the constructor.
 */
package com.galrilin.giorgis.android.events;

import com.galrilin.giorgis.android.model.ImageDownloadResponse;

/**
 * The member's photo arrived.
 */
public class ImageDownloadSuccessEvent {
    private final ImageDownloadResponse downloadResponse;

    public ImageDownloadSuccessEvent(ImageDownloadResponse downloadResponse) {
        this.downloadResponse = downloadResponse;
    }

    public ImageDownloadResponse getDownloadResponse() {
        return downloadResponse;
    }
}
