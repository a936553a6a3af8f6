/*
 * Screen that inherits MainActivity's setup and then shows the team photo list layout.
 */
package com.galrilin.giorgis.android.activity;

import android.os.Bundle;

import com.galrilin.giorgis.android.R;

public class TeamPhotoListActivityActivity extends MainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_team_photo_list_activity);
    }

}
