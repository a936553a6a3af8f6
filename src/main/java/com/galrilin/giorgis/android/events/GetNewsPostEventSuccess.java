/*
 * Immutable event wrapping the list of WPPostData it was built with; the getter returns that same
 * list, not a copy.
 */
package com.galrilin.giorgis.android.events;

import com.galrilin.giorgis.android.model.WPPostData;

import java.util.List;

/**
 * The news posts arrived.
 */
public class GetNewsPostEventSuccess {
    private final List<WPPostData> newsPost;

    public GetNewsPostEventSuccess(List<WPPostData> newsPost) {
        this.newsPost = newsPost;
    }

    public List<WPPostData> getNewsPost() {
        return newsPost;
    }
}
