/*
 * Shop screen built on MainActivity. It sets the highlighted menu item before its layout, asks for
 * a toolbar but not a drawer toggle, and requires authentication.
 */
package com.galrilin.giorgis.android.activity;

import android.os.Bundle;
import android.view.View;

import com.galrilin.giorgis.android.R;

public class ShopActivity extends MainActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set after super.onCreate and before setContentView, and read by MainActivity.
        selectedMenuItem = R.id.st_shop;

        setContentView(R.layout.activity_shop);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected boolean useToolbar() {
        return true;
    }

    @Override
    protected boolean useDrawerToggle() {
        return false;
    }

    @Override
    protected boolean requiresAuthentication() {
        return true;
    }
}
