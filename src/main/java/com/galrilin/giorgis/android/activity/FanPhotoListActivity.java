/*
 * Shows the activity_fan_photo_list layout with the shared MainActivity setup and no behaviour of
 * its own.
 */
package com.galrilin.giorgis.android.activity;

import android.os.Bundle;

import com.galrilin.giorgis.android.R;

public class FanPhotoListActivity extends MainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fan_photo_list);
    }

}
