/*
 * Stand-in for the Facebook SDK's GraphRequest, written for this project because the library isn't
 * available here. It never contacts Facebook: executeAsync() completes on the main looper with an
 * empty GraphResponse, since there is no page data here.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * A Graph API request.
 */
public class GraphRequest {

    private final Callback callback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters,
                        HttpMethod httpMethod, Callback callback) {
        this.callback = callback;
    }

    /**
     * Returns at once; the callback later receives an empty response on the main looper.
     */
    public void executeAsync() {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCompleted(new GraphResponse(""));
            }
        });
    }

    /**
     * Receives the response of a request.
     */
    public interface Callback {
        void onCompleted(GraphResponse response);
    }
}
