/*
 * Turns Retrofit failures into Otto Bus events and chooses the Throwable the failed call receives.
 * Network failures post a NetworkErrorEvent and are replaced by a RuntimeException, while other
 * kinds post UnAuthorizedErrorEvent or RestAdapterErrorEvent, depending on isUnAuthorized, and
 * hand the original error back.
 */
package com.galrilin.giorgis.android.core;

import com.galrilin.giorgis.android.events.NetworkErrorEvent;
import com.galrilin.giorgis.android.events.RestAdapterErrorEvent;
import com.galrilin.giorgis.android.events.UnAuthorizedErrorEvent;
import com.squareup.otto.Bus;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;

/**
 * Implements REST API error handler
 */
public class RestErrorHandler implements ErrorHandler {
    public static final int HTTP_NOT_FOUND = 404;
    public static final int INVALID_LOGIN_PARAMETERS = 101;

    private Bus bus;

    public RestErrorHandler(Bus bus) {

        this.bus = bus;
    }

    @Override
    public Throwable handleError(RetrofitError error) {
        // A null error posts no event and is returned as is.
        if (error != null) {
            if (error.getKind() == RetrofitError.Kind.NETWORK) {
                // connection error occurred
                NetworkErrorEvent networkErrorEvent = new NetworkErrorEvent(error);
                bus.post(networkErrorEvent);
                // The caller sees only this generic message; the RetrofitError itself reaches
                // subscribers through the posted event.
                return new RuntimeException("failed to connect to server");
            } else {
                if (isUnAuthorized(error)) {
                    UnAuthorizedErrorEvent unAuthorizedErrorEvent = new UnAuthorizedErrorEvent(error);
                    bus.post(unAuthorizedErrorEvent);

                } else {
                    RestAdapterErrorEvent restAdapterErrorEvent = new RestAdapterErrorEvent(error);
                    bus.post(restAdapterErrorEvent);
                }
            }

            return error;
        }
        return error;
    }

    private boolean isUnAuthorized(RetrofitError error) {

        return false;
    }

}
