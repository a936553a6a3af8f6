/*
 * Shows one article: the "newsHeader" and "newsContent" string extras from the starting intent go
 * into a title and a body TextView, the keys NewsActivity uses when it launches this screen.
 */
package com.galrilin.giorgis.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galrilin.giorgis.android.R;

public class NewsDetailActivity extends MainActivity implements View.OnClickListener {

   TextView newsTitle,newsContent;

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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectedMenuItem = R.id.st_news;
        setContentView(R.layout.activity_news_detail);


        // getStringExtra returns null when the extra is absent, and setText(null) leaves the view
        // empty rather than throwing.
        String title = getIntent().getStringExtra("newsHeader");
        newsTitle = findViewById(R.id.detailNews_title);
        newsTitle.setText(title);

        String newsmain = getIntent().getStringExtra("newsContent");
        newsContent = findViewById(R.id.detailNews_content);
        newsContent.setText(newsmain);

    }
    @Override
    public void onClick(View v) {


    }
}
