/*
 * Retrofit calls on the WordPress REST API for news: all posts, only the newest post, and one
 * media item by id, each answered asynchronously through its Callback.
 */
package com.galrilin.giorgis.android.service;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

public interface FeedService {

    @GET("/wp-json/wp/v2/posts")
    void getNewsPost(Callback<JsonArray> cb);

    @GET("/wp-json/wp/v2/posts?per_page=1")
    void getLatestNewsPost(Callback<JsonArray> cb);

    @GET("/wp-json/wp/v2/media/{id}")
    void getLatestNewsImageUrl(@Path("id") int featuredMediaId, Callback<JsonObject> cb);
}
