package com.galrilin.giorgis.android.model;

import java.io.Serializable;

/**
 * One news post; Serializable so that it rides in an Intent as the "post" extra.
 */
public class WPPostData implements Serializable {
    private int id;
    private String title;
    private String content;

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
