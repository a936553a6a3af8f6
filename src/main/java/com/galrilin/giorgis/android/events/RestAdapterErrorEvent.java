package com.galrilin.giorgis.android.events;

import retrofit.RetrofitError;

/**
 * The server answered a call with an error.
 */
public class RestAdapterErrorEvent {
    private final RetrofitError error;

    public RestAdapterErrorEvent(RetrofitError error) {
        this.error = error;
    }

    public RetrofitError getError() {
        return error;
    }
}
