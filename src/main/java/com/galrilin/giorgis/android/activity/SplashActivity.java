package com.galrilin.giorgis.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.galrilin.giorgis.android.GiorgisApplication;
import com.galrilin.giorgis.android.service.GiorgisApiService;

import javax.inject.Inject;

/**
 * Launcher screen: asks the server for the lookup lists, which GiorgisApiService stores locally
 * for the registration form, then opens sign-in.
 */
public class SplashActivity extends AppCompatActivity {

    @Inject
    GiorgisApiService giorgisApiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GiorgisApplication.component().inject(this);

        giorgisApiService.getMembershipLevel();
        giorgisApiService.getOrganizationType();

        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
