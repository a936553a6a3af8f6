/*
 * Stand-in for the Facebook SDK's HttpMethod, written for this project because the library isn't
 * available here. Just the enum; GraphRequest sends nothing over the network.
 */
package com.facebook;

/**
 * HTTP method of a Graph API request.
 */
public enum HttpMethod {
    GET,
    POST,
    DELETE
}
