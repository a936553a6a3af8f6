/*
 * Stand-in for the Facebook SDK's GraphResponse, written for this project because the library
 * isn't available here. It only holds a raw JSON body; GraphRequest always hands out an empty one.
 */
package com.facebook;

/**
 * Response to a Graph API request.
 */
public class GraphResponse {

    private final String rawResponse;

    GraphResponse(String rawResponse) {
        this.rawResponse = rawResponse;
    }

    /**
     * The raw JSON body, "" when empty.
     */
    public String getRawResponse() {
        return rawResponse == null ? "" : rawResponse;
    }
}
