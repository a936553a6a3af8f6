/*
 * Stand-in for the Facebook SDK's FacebookCallback, written for this project because the library
 * isn't available here. Just the interface; in this stand-in only onCancel() is ever reported
 * (by LoginButton), since signing in never succeeds here.
 */
package com.facebook;

/**
 * Outcome of a Facebook operation.
 */
public interface FacebookCallback<T> {

    void onSuccess(T result);

    void onCancel();

    void onError(FacebookException error);
}
