package com.galrilin.giorgis.android.core;

/**
 * The "apierror" object of a refused call.
 */
public class ApiError {
    private String message;

    public String getMessage() {
        return message;
    }
}
