package com.galrilin.giorgis.android.model;

/**
 * A member's photo: its file name and the image as Base64.
 */
public class ImageDownloadResponse {
    private String fileName;
    private String image;

    public String getFileName() {
        return fileName;
    }

    public String getImage() {
        return image;
    }
}
