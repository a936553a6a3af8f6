/*
 * Shows one post passed in the "post" extra: its title goes into a TextView and its HTML content
 * into a WebView. Any exception raised here is caught and logged at info level, leaving the views
 * empty. For example, a missing extra yields null and a NullPointerException, and a wrong type
 * yields a ClassCastException.
 */
package com.galrilin.giorgis.android.activity;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.widget.TextView;

import com.galrilin.giorgis.android.R;
import com.galrilin.giorgis.android.model.WPPostData;

public class NewsFeedDetailActivity extends MainActivity {
    /**
     * Log tag used by the catch block below.
     */
    private static final String TAG = "NewsFeedDetailActivity";

    private TextView txtTitle;
    private WebView wbView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectedMenuItem = R.id.st_news;
        setContentView(R.layout.activity_news_feed_detail);

        txtTitle = findViewById(R.id.txtTitle);
        wbView = findViewById(R.id.wvContent);
        try{
            WPPostData wpPostData = (WPPostData) getIntent().getSerializableExtra("post");
            txtTitle.setText(wpPostData.getTitle());
            // Loaded as HTML text, not as a data URL, so a '#', '%' or non-ASCII character in the
            // post is shown as written.
            wbView.loadDataWithBaseURL(null, wpPostData.getContent(), "text/html", "utf-8", null);

        }catch (Exception e){
            // getMessage can return null, and Log.i throws on a null message; String.valueOf turns
            // it into the text "null".
            Log.i(TAG,String.valueOf(e.getMessage()));
        }
    }
}
