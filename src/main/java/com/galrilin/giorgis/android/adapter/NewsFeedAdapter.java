/*
 * Binds each WPPostData in a list to a card row inflated from news_post_list, putting the title in
 * a TextView and the post's HTML content in a WebView. onCreateViewHolder inflates a row and the
 * holder looks up its three views once, then onBindViewHolder fills them for whichever position
 * the RecyclerView asks for. A tap on the title, the WebView or the card hands that row's post to
 * the OnClikNewsDetailListener given at construction.
 */
package com.galrilin.giorgis.android.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.galrilin.giorgis.android.R;
import com.galrilin.giorgis.android.model.WPPostData;

import java.util.List;

public class NewsFeedAdapter extends RecyclerView.Adapter<NewsFeedAdapter.NewsFeedAdapterViewHolder> {

    private static final String TAG = NewsFeedAdapter.class.getSimpleName();

    private List<WPPostData> newsPosts;
    private OnClikNewsDetailListener onClikNewsDetailListener;

    public NewsFeedAdapter(List<WPPostData> newsPosts, OnClikNewsDetailListener onClikNewsDetailListener) {
        this.newsPosts = newsPosts;
        this.onClikNewsDetailListener = onClikNewsDetailListener;
    }

    @NonNull
    @Override
    public NewsFeedAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches rows itself; the parent is
        // passed only so the row's layout params are resolved.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.news_post_list, parent, false);
        return new NewsFeedAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsFeedAdapterViewHolder holder, int position) {

        // The post is captured by the three click listeners below, so each tap reports the post
        // bound at that time, and listeners are replaced on every rebind of a recycled holder.
        WPPostData postData = newsPosts.get(position);
        try {
            holder.txtTitle.setText(postData.getTitle());
            // With a null base URL the WebView uses about:blank as its base, so relative links
            // inside the content have nothing to resolve against.
            holder.wbView.loadDataWithBaseURL(null, postData.getContent(), "text/html", "utf-8", null);
            holder.txtTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClikNewsDetailListener.onDetailClicked(postData);
                }
            });
            holder.wbView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClikNewsDetailListener.onDetailClicked(postData);
                }
            });

            holder.cvNewsPost.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClikNewsDetailListener.onDetailClicked(postData);
                }
            });
        } catch (Exception e) {
            // A failure here is only logged, leaving the row partly filled with whatever was set
            // before the exception.
            Log.e(TAG, e.getMessage());
        }

    }

    @Override
    public int getItemCount() {
        return newsPosts.size();
    }

    public List<WPPostData> getNewsPosts() {
        return newsPosts;
    }

    /**
     * Replaces the list without notifying the RecyclerView, so callers must call a notify method
     * themselves for the change to show.
     */
    public void setNewsPosts(List<WPPostData> newsPosts) {
        this.newsPosts = newsPosts;
    }

    public class NewsFeedAdapterViewHolder extends RecyclerView.ViewHolder {

        private TextView txtTitle;
        private WebView wbView;
        private CardView cvNewsPost;

        public NewsFeedAdapterViewHolder(View view) {
            super(view);
            txtTitle = view.findViewById(R.id.txtTitle);
            wbView = view.findViewById(R.id.wvContent);
            cvNewsPost = view.findViewById(R.id.cvNewsPost);
        }
    }

    /**
     * Implemented by the screen hosting the list to open the detail view for a tapped post.
     */
    public interface OnClikNewsDetailListener {

        void onDetailClicked(WPPostData data);
    }
}
