/*
 * Shows the home screen: a latest-news card plus team and fan photo entries, each opened by
 * tapping either its image or its title. The progress overlay shown in onCreate marks that the
 * news has not loaded yet, and while it is visible onResume asks giorgisApiService for the latest
 * post. A success event on the Otto bus reads the title and image URL from preferences and
 * downloads the image on a background task. That task's completion hides the overlay and reveals
 * the card, while a failure event hides the overlay and shows a toast.
 */
package com.galrilin.giorgis.android.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galrilin.giorgis.android.R;
import com.galrilin.giorgis.android.events.ActionFailureEvent;
import com.galrilin.giorgis.android.events.ActionSuccessEvent;
import com.galrilin.giorgis.android.model.WPPostData;
import com.squareup.otto.Subscribe;

import java.io.InputStream;
import java.net.URL;

public class HomeActivity extends MainActivity implements View.OnClickListener {

    AlertDialog.Builder dialogBuilder;
    FrameLayout progressBarHolder;
    AlphaAnimation inAnimation;
    AlphaAnimation outAnimation;

    private TextView tvLatestNewsTitle, tvTeamPhoto, tvFanPhoto;
    private CardView cvLatestNews;
    private ImageView ivLatestNewsImage, ivTeamPhoto, ivFanPhoto;
    /**
     * Keeps bus register and unregister calls paired across onResume, onStop and onDestroy.
     */
    private boolean isBusRegistered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectedMenuItem = R.id.st_home;
        setContentView(R.layout.activity_home);

        progressBarHolder = findViewById(R.id.progressBarHolder);

        ivLatestNewsImage = findViewById(R.id.ivLatestNewsImage);
        tvLatestNewsTitle = findViewById(R.id.tvLatestNewsTitle);

        // Image and title share one target, so either tap opens the news detail; the photo entries
        // below follow the same pattern.
        ivLatestNewsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                redirectToNewsDetail();
            }
        });

        tvLatestNewsTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                redirectToNewsDetail();
            }
        });

        ivTeamPhoto = findViewById(R.id.ivTeamPhoto);
        ivFanPhoto = findViewById(R.id.ivFanPhoto);
        tvTeamPhoto = findViewById(R.id.tvTeamPhoto);
        tvFanPhoto = findViewById(R.id.tvFanPhoto);

        ivTeamPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                redirecToTeamPhotoList();
            }
        });

        tvTeamPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                redirecToTeamPhotoList();
            }
        });

        ivFanPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                redirectToFanPhotoList();
            }
        });

        tvFanPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                redirectToFanPhotoList();
            }
        });

        cvLatestNews = findViewById(R.id.cvLatestNews);

        // Showing the overlay here is what makes the first onResume request the news.
        showPregressDialog();
    }

    private void redirectToFanPhotoList() {
        Intent i = new Intent(HomeActivity.this, FanPhotoListActivity.class);
        startActivity(i);
    }

    private void redirecToTeamPhotoList() {
        Intent i = new Intent(HomeActivity.this, TeamPhotoListActivityActivity.class);
        startActivity(i);
    }

    /**
     * Builds the post from preferences rather than from a bus event. The id is fixed at 0, and
     * title and content are empty strings when nothing is stored.
     */
    private void redirectToNewsDetail() {
        Intent i = new Intent(getApplicationContext(), NewsFeedDetailActivity.class);
        WPPostData wpPostData = new WPPostData();
        wpPostData.setId(0);
        wpPostData.setTitle(preferences.getString("LATEST_NEWS_TITLE", ""));
        wpPostData.setContent(preferences.getString("LATEST_NEWS_CONTENT", ""));
        i.putExtra("post", wpPostData);
        startActivity(i);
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

    @Override
    protected void onResume() {
        super.onResume();
        // Register ourselves.
        if (!isBusRegistered) {
            mBus.register(this);
            isBusRegistered = true;
        }
        // The response comes back as a bus event, received only while this activity is
        // registered. While the overlay shows, no reply has been handled, so the post is asked for
        // here, and again after a reply was lost while the screen was stopped.
        if (progressBarHolder.getVisibility() == View.VISIBLE) {
            giorgisApiService.getLatestNewsPost();
        }
    }

    @Override
    protected void onStop() {
        // unregisterBus checks the flag, so calling it from both onStop and onDestroy unregisters
        // only once.
        unregisterBus();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        unregisterBus();
        super.onDestroy();
    }

    private void unregisterBus() {
        if (isBusRegistered) {
            mBus.unregister(this);
            isBusRegistered = false;
        }
    }

    private void showPregressDialog() {
        inAnimation = new AlphaAnimation(0f, 1f);
        inAnimation.setDuration(200);
        progressBarHolder.setAnimation(inAnimation);
        progressBarHolder.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the overlay at once, without the fade used when it is shown.
     */
    private void hideProgressDialog() {
        progressBarHolder.setVisibility(View.GONE);
    }

    @Subscribe
    public void postNewsFeed(ActionSuccessEvent event) {
        String postTitle = preferences.getString("LATEST_NEWS_TITLE", "");
        String imageUrl = preferences.getString("LATEST_NEWS_IMAGE_URL", "");

        if(!postTitle.isEmpty() && !imageUrl.isEmpty()){
            updateNewsInfo(postTitle, imageUrl);
        }
    }

    /**
     * The title appears at once; the card becomes visible only when the download finishes.
     */
    private void updateNewsInfo(String title, String imageUrl) {
        tvLatestNewsTitle.setText(title);
        new DownloadImageTask(ivLatestNewsImage)
                .execute(imageUrl);
    }

    @Subscribe
    public void onFailNewsFeed(ActionFailureEvent event) {
        hideProgressDialog();
        Toast.makeText(this, "failed to load news feed.", Toast.LENGTH_LONG).show();
    }

    /**
     * Downloads one image off the main thread, then ends the loading state back on the main
     * thread.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        ImageView bmImage;

        public DownloadImageTask(ImageView bmImage) {
            this.bmImage = bmImage;
        }

        /**
         * Only the first URL is used. Try-with-resources closes the stream, and any exception,
         * including a malformed URL, is logged and gives null.
         */
        protected Bitmap doInBackground(String... urls) {
            String urldisplay = urls[0];
            try (InputStream in = new URL(urldisplay).openStream()) {
                return BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                return null;
            }
        }

        /**
         * Runs on the main thread. A null bitmap clears the image, yet the overlay is still hidden
         * and the card shown.
         */
        protected void onPostExecute(Bitmap result) {
            bmImage.setImageBitmap(result);
            hideProgressDialog();
            cvLatestNews.setVisibility(View.VISIBLE);
        }
    }
}
