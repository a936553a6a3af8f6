/*
 * Loads a list of posts through GiorgisApiService and shows them in a RecyclerView. onCreate shows
 * a progress overlay, and onResume asks for the posts while that overlay is still visible. Replies
 * come back as Otto bus events: a success event fills the list, a failure event shows a toast, and
 * both hide the overlay. Tapping a post opens NewsFeedDetailActivity with that post in the "post"
 * extra.
 */
package com.galrilin.giorgis.android.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.galrilin.giorgis.android.GiorgisApplication;
import com.galrilin.giorgis.android.R;
import com.galrilin.giorgis.android.adapter.NewsFeedAdapter;
import com.galrilin.giorgis.android.core.ObscuredSharedPreferences;
import com.galrilin.giorgis.android.events.ActionFailureEvent;
import com.galrilin.giorgis.android.events.GetNewsPostEventSuccess;
import com.galrilin.giorgis.android.model.WPPostData;
import com.galrilin.giorgis.android.provider.LocalDataProvider;
import com.galrilin.giorgis.android.service.GiorgisApiService;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

public class NewsFeedActivity extends MainActivity implements NewsFeedAdapter.OnClikNewsDetailListener{


    /**
     * Tracks bus registration so onStop and onDestroy unregister at most once between
     * registrations; Otto throws IllegalArgumentException when unregistering an object that is not
     * registered.
     */
    private boolean isBusRegistered;

    @Inject
    ObscuredSharedPreferences preferences;
    @Inject
    protected LocalDataProvider localDataProvider;
    @Inject
    protected Bus mBus;
    @Inject
    protected GiorgisApiService giorgisApiService;
    private RecyclerView rvNews;
    FrameLayout progressBarHolder;
    AlphaAnimation inAnimation;
    AlphaAnimation outAnimation;

    AlertDialog.Builder dialogBuilder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectedMenuItem = R.id.st_news;
        setContentView(R.layout.activity_news_feed);

        rvNews = findViewById(R.id.rvNews);

        // Must run before onResume, which uses mBus and giorgisApiService; onCreate always
        // precedes onResume, so both are set by then.
        GiorgisApplication.component().inject(this);

        // Looked up before showPregressDialog, which sets this view's animation and visibility.
        progressBarHolder = findViewById(R.id.progressBarHolder);

        // Both result handlers hide this overlay again.
        showPregressDialog();

    }

    @Override
    protected void onResume() {
        super.onResume();
        {
            // Make sure we register
            if (!isBusRegistered) {
                mBus.register(this);
                isBusRegistered = true;
            }
        }
        // Bus events reach this activity only while it is registered, from onResume until onStop
        // or onDestroy. While the overlay shows, no reply has been handled, so the posts are asked
        // for here, and again after a reply was lost while the screen was stopped.
        if (progressBarHolder.getVisibility() == View.VISIBLE) {
            giorgisApiService.getNewsPost();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        // onDestroy normally follows onStop, so its own check then finds the flag false and skips
        // a second unregister.
        if (isBusRegistered) {
            mBus.unregister(this);
            isBusRegistered = false;
        }
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        if (isBusRegistered) {
            mBus.unregister(this);
            isBusRegistered = false;
        }
        super.onDestroy();
    }


    /**
     * Runs for each GetNewsPostEventSuccess posted while registered, and each call replaces the
     * adapter and layout manager. Example: if a second reply arrives, its list replaces the first
     * one wholesale.
     */
    @Subscribe
    public void postNewsFeed(GetNewsPostEventSuccess event) {
        hideProgressDialog();
        List<WPPostData> newsPosts = event.getNewsPost();
        // Passing this as the listener routes taps on a row to onDetailClicked.
        NewsFeedAdapter newsFeedAdapter = new NewsFeedAdapter(newsPosts,this);
        rvNews.setAdapter(newsFeedAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvNews.setLayoutManager(layoutManager);
    }

    /**
     * Handles every ActionFailureEvent posted while registered; the event's content is not
     * examined. Hiding the overlay also means later resumes no longer request the posts.
     */
    @Subscribe
    public void onFailNewsFeed(ActionFailureEvent failureEvent){
        hideProgressDialog();
        Toast.makeText(this,"failed to load news feed.",Toast.LENGTH_LONG).show();
    };

    @Override
    public void onDetailClicked(WPPostData wpPostData) {
        Intent intent = new Intent(getApplicationContext(), NewsFeedDetailActivity.class);
        // The key "post" must match the one NewsFeedDetailActivity reads back with
        // getSerializableExtra.
        intent.putExtra("post",wpPostData);
        startActivity(intent);
    }

    private void showPregressDialog(){
        // Fades the overlay in from fully transparent to opaque over 200 ms; hideProgressDialog
        // has no matching fade-out.
        inAnimation = new AlphaAnimation(0f, 1f);
        inAnimation.setDuration(200);
        progressBarHolder.setAnimation(inAnimation);
        progressBarHolder.setVisibility(View.VISIBLE);
    }

    private void hideProgressDialog(){
        // GONE makes the VISIBLE check in onResume false, so later resumes do not ask for the
        // posts again.
        progressBarHolder.setVisibility(View.GONE);

    }
}
