package com.galrilin.giorgis.android.events;

import retrofit.RetrofitError;

/**
 * The server refused a call as unauthorized.
 */
public class UnAuthorizedErrorEvent {
    private final RetrofitError error;

    public UnAuthorizedErrorEvent(RetrofitError error) {
        this.error = error;
    }

    public RetrofitError getError() {
        return error;
    }
}
