/*
 * Matches screen that shows activity_matches inside MainActivity's frame, with the Matches item
 * preselected in the bottom bar.
 */
package com.galrilin.giorgis.android.activity;

import android.os.Bundle;
import android.view.View;

import com.galrilin.giorgis.android.R;

public class MatchesActivity extends MainActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before setContentView, which reads it to select the bottom-bar item.
        selectedMenuItem = R.id.st_matches;
        setContentView(R.layout.activity_matches);
    }

    /**
     * Repeats MainActivity's defaults, so idle sign-out stays on and the toolbar opens the drawer.
     */
    @Override
    protected boolean requiresAuthentication() {
        return true;
    }

    @Override
    protected boolean useDrawerToggle() {
        return false;
    }

    @Override
    protected boolean useToolbar() {
        return true;
    }

    @Override
    public void onClick(View v) {

    }
}
