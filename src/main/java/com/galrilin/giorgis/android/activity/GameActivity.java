/*
 * Screen that shows the activity_news layout with a toolbar and no drawer toggle, and asks
 * MainActivity for authentication; its click handler does nothing.
 */
package com.galrilin.giorgis.android.activity;

import android.os.Bundle;
import android.view.View;

import com.galrilin.giorgis.android.R;

public class GameActivity extends MainActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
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


    /**
     * Overrides the inherited hook to return true; what that triggers is decided in MainActivity.
     */
    @Override
    protected boolean requiresAuthentication(){ return true;}
}
