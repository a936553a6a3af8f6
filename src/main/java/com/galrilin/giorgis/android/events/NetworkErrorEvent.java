/*
 * Immutable event wrapping the RetrofitError for an unreachable server, so subscribers can inspect
 * its cause.
 */
package com.galrilin.giorgis.android.events;

import retrofit.RetrofitError;

/**
 * The server could not be reached.
 */
public class NetworkErrorEvent {
    private final RetrofitError error;

    public NetworkErrorEvent(RetrofitError error) {
        this.error = error;
    }

    public RetrofitError getError() {
        return error;
    }
}
