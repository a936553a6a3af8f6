/*
 * Stand-in for the Facebook SDK's FacebookException, written for this project because the library
 * isn't available here. A plain RuntimeException; nothing in this stand-in throws it.
 */
package com.facebook;

/**
 * Error reported by a Facebook operation.
 */
public class FacebookException extends RuntimeException {
}
