package com.galrilin.giorgis.android.model;

/**
 * A member's photo to upload, the image as Base64.
 */
public class ImageUploadRequest {
    private String fileName;
    private String contentType;
    private String image;

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
