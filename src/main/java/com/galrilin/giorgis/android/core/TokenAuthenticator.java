/*
 * Acts on responses that need session action: as an OkHttp Authenticator it retries 401 and 403
 * with a refreshed token, and as an Interceptor it routes the invalid-device and password-change
 * statuses into the same method. Nothing is retried unless SessionManager reports a login;
 * otherwise checkLogin runs. A refreshed token is saved under the key
 * RestAdapterRequestInterceptor reads.
 */
package com.galrilin.giorgis.android.core;

import com.galrilin.giorgis.android.manager.SessionManager;

import java.io.IOException;

import okhttp3.Authenticator;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public class TokenAuthenticator implements Authenticator, Interceptor {

    GiorgisApiServiceHolder giorgisApiServiceHolder;
    ObscuredSharedPreferences preferences;
    SessionManager sessionManager;

    public TokenAuthenticator(GiorgisApiServiceHolder giorgisApiServiceHolder, ObscuredSharedPreferences preferences, SessionManager sessionManager) {
        this.giorgisApiServiceHolder = giorgisApiServiceHolder;
        this.preferences = preferences;
        this.sessionManager = sessionManager;
    }

    @Override
    public Request authenticate(Route route, Response response) throws IOException {

        if (sessionManager.isLoggedIn()) {
            if(response.code()==401||response.code()==403) {

                // setGiorgisApiService must have run before a 401 or 403 arrives, since the holder
                // returns null until then; refreshToken is called synchronously on OkHttp's
                // thread.
                String newToken = giorgisApiServiceHolder.giorgisApiService().refreshToken();

                if (newToken != null) {
                    // commit writes synchronously, so the new token is stored before the retried
                    // request goes out.
                    preferences.edit().putString(Constants.Extra.KEY_ACCES_TOKEN, newToken).commit();

                    // Returning a request makes OkHttp resend it with the new token; returning
                    // null lets the failed response reach the caller.
                    return response.request().newBuilder()
                            .header("Authorization", "Bearer " + newToken)
                            .build();
                }
            }else if(response.code()== Integer.parseInt(Constants.INVALID_DEVICE_ID)){ // device id is not valid
                // Reached for status 506, parsed from INVALID_DEVICE_ID.
                sessionManager.loadDeviceValidation();
            }
            else if(response.code()==412){ //password change is requested
                sessionManager.loadChangePassword(true);
            }
            return null;
        }else {
            sessionManager.checkLogin();
            return null;
        }
    }

    /**
     * OkHttp asks an Authenticator only after a 401 or 407, so the invalid-device and
     * password-change statuses are handed to authenticate() from here. The response goes on as it
     * came.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        if (response.code() == Integer.parseInt(Constants.INVALID_DEVICE_ID) || response.code() == 412) {
            // The route is null here, which authenticate never reads; its result is discarded and
            // the original response is returned unchanged.
            authenticate(null, response);
        }
        return response;
    }
}
