/*
 * Retrofit GET calls for the membership level and organization type lookup lists, each answered
 * asynchronously with a JSON array mapped to model objects.
 */
package com.galrilin.giorgis.android.service;

import com.galrilin.giorgis.android.model.MembershipLevel;
import com.galrilin.giorgis.android.model.OrganizationType;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;

public interface PublicService {

    @GET("/lookup/memberShipLevel")
    void getMembershipLevel(Callback<List<MembershipLevel>> callback);

    @GET("/lookup/organizationType")
    void getOrganizationType(Callback<List<OrganizationType>> callback);
}
