/*
 * Shows the about screen and sets its version text view to the localized version label followed by
 * a fixed version string.
 */
package com.galrilin.giorgis.android.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.galrilin.giorgis.android.R;

public class AboutActivity extends MainActivity {


    /**
     * Hard-coded, not read from the installed package.
     */
    private String versionName="1.2.0";
    TextView viewVersion;


    public AboutActivity(){
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.about_us_activity);

        viewVersion = findViewById(R.id.app_version_tv);
        viewVersion.setText(getString(R.string.version) + versionName);
    }

}
