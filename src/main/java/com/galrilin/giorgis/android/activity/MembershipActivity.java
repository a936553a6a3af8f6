/*
 * Membership screen that shows activity_membership inside MainActivity's frame and keeps
 * MainActivity's idle sign-out, toolbar and drawer behavior.
 */
package com.galrilin.giorgis.android.activity;

import android.os.Bundle;
import android.view.View;

import com.galrilin.giorgis.android.R;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

public class MembershipActivity extends MainActivity implements  View.OnClickListener {

    private SectionedRecyclerViewAdapter sectionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // selectedMenuItem is not assigned first, so setContentView passes its default of 0 to the
        // bottom bar.
        setContentView(R.layout.activity_membership);

    }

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
