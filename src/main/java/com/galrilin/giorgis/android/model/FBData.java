/*
 * Read-only holder of a Facebook page feed: data lists the posts, each Detail exposing only its
 * message text.
 */
package com.galrilin.giorgis.android.model;

import java.util.List;

/**
 * A Facebook page feed: its posts.
 */
public class FBData {
    private List<Detail> data;

    public List<Detail> getData() {
        return data;
    }

    public static class Detail {
        private String message;

        public String getMessage() {
            return message;
        }
    }
}
