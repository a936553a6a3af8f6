/*
 * Adds headers to each Retrofit request from values in ObscuredSharedPreferences: always a JSON
 * content type, a deviceId header when a device id is stored, and an Authorization header when an
 * access token is stored. Values are read on every call, so a token saved later applies from the
 * next request on.
 */
package com.galrilin.giorgis.android.core;

import org.apache.commons.lang3.StringUtils;

import retrofit.RequestInterceptor;

/**
 * Intercepts REST API calls and sets needed HTTP headers.
 */
public class RestAdapterRequestInterceptor implements RequestInterceptor {

    private UserAgentProvider userAgentProvider;
    private ObscuredSharedPreferences sharedPreferences;

    public RestAdapterRequestInterceptor(final UserAgentProvider userAgentProvider, final ObscuredSharedPreferences sharedPreferences) {
        this.userAgentProvider = userAgentProvider;
        this.sharedPreferences = sharedPreferences;

    }

    @Override
    public void intercept(RequestInterceptor.RequestFacade request) {

        request.addHeader("Content-Type", "application/json");
        String accessToken = sharedPreferences.getString(Constants.Extra.KEY_ACCES_TOKEN, null);
        String tokenType = sharedPreferences.getString(Constants.Extra.KEY_TOKEN_TYPE, null);
        String deviceId = sharedPreferences.getString(Constants.Extra.KEY_DEVICE_ID, null);
        if(!StringUtils.isEmpty(deviceId)){
            request.addHeader(Constants.Extra.KEY_DEVICE_ID, deviceId);
        }
        // Without a stored token no Authorization header is sent; an empty token type falls back
        // to Bearer, so token abc with no type gives "Bearer abc".
        if(!StringUtils.isEmpty(accessToken))
            request.addHeader("Authorization", String.format("%s %s",StringUtils.isEmpty(tokenType)?"Bearer":tokenType, accessToken));
    }




}
