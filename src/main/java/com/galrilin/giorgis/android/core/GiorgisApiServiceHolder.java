/*
 * Holds a GiorgisApiService set after construction, so objects built before the service, such as
 * TokenAuthenticator, can reach it later; the getter returns null until set.
 */
package com.galrilin.giorgis.android.core;

import android.support.annotation.Nullable;

import com.galrilin.giorgis.android.service.GiorgisApiService;

public class GiorgisApiServiceHolder {

    private GiorgisApiService giorgisApiService;

    @Nullable
    GiorgisApiService giorgisApiService() {
        return giorgisApiService;
    }

    public void setGiorgisApiService(GiorgisApiService giorgisApiService) {
        this.giorgisApiService = giorgisApiService;
    }
}
