/*
 * Shows a news screen whose three images each open NewsDetailActivity with a fixed title and body
 * taken from string resources. Each tap builds a new Intent carrying those texts under the
 * "newsHeader" and "newsContent" extras. callFBPage separately sends an asynchronous Graph API GET
 * for a page feed with the current access token, parses the raw JSON with Gson into FBData and
 * logs each entry's message. The three protected hooks return fixed answers: true, false and true.
 */
package com.galrilin.giorgis.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.google.gson.Gson;
import com.galrilin.giorgis.android.R;
import com.galrilin.giorgis.android.model.FBData;

public class NewsActivity extends MainActivity implements View.OnClickListener {

    /**
     * The three tappable images, found in onCreate once the layout is set; each gets its own
     * listener.
     */
    ImageView imgNews2,imgNews3 ,imgNews4;
    /**
     * Shared by the three listeners and reassigned on every tap, so each launch starts from a
     * fresh Intent with no extras left from an earlier tap.
     */
    Intent intent ;
    String FACEBOOKURL = "https://graph.facebook.com/2338782616167888/feed?fields=id,story,created_time,message,full_picture&access_token=/* put your access token that you take from step 1*/&limit=15";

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
        setContentView(R.layout.activity_news);

        // These lookups must follow setContentView; before it they would return null and the
        // setOnClickListener calls below would throw a NullPointerException.
        imgNews2 = findViewById(R.id.img_news2);
        imgNews3 = findViewById(R.id.img_news3);
        imgNews4 = findViewById(R.id.img_news4);
        imgNews2.setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(NewsActivity.this, NewsDetailActivity.class);
                // These keys must match the ones NewsDetailActivity reads; a mismatched key
                // reaches it as null, which its TextView shows as empty text.
                intent.putExtra("newsHeader", getString(R.string.article_title));
                intent.putExtra("newsContent",getString(R.string.dummy_text));
                startActivity(intent);
            }
        });
        imgNews3.setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(NewsActivity.this, NewsDetailActivity.class);
                intent.putExtra("newsHeader", getString(R.string.article_title1));
                intent.putExtra("newsContent",getString(R.string.dummy_text1));
                startActivity(intent);
            }
        });
        imgNews4.setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(NewsActivity.this, NewsDetailActivity.class);
                intent.putExtra("newsHeader", getString(R.string.article_title2));
                intent.putExtra("newsContent",getString(R.string.dummy_text2));
                startActivity(intent);
            }
        });
    }
    @Override
    public void onClick(View v) {

    }

    /**
     * Sends a GET for the page's feed with no extra parameters, signed with whatever token
     * AccessToken.getCurrentAccessToken returns; the result is only logged and never shown.
     */
    public void callFBPage() {
        /* make the API call */
        GraphRequest request = new GraphRequest(
                AccessToken.getCurrentAccessToken(),
                "177342563049631/feed",
                null,
                HttpMethod.GET,
                new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse response) {
                        /* handle the result */
                        FBData fbData = new Gson().fromJson(response.getRawResponse(), FBData.class);
                        if (fbData != null) {
                            for(FBData.Detail detal:fbData.getData()){
                                Log.e(getString(R.string.title_err_code),detal.getMessage());

                            }
                        }
                    }
                }
        );
        // Returns at once; onCompleted runs later, once the response has arrived.
        request.executeAsync();
    }
}
