/*
 * Stand-in for the Facebook SDK's CallbackManager, written for this project because the library
 * isn't available here. It exists so activities can create one and forward their results to it;
 * it never handles a result, since no Facebook sign-in screen runs here.
 */
package com.facebook;

import android.content.Intent;

/**
 * Receives activity results meant for Facebook sign-in.
 */
public class CallbackManager {

    CallbackManager() {
    }

    /**
     * Always false: nothing of Facebook's comes back here.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /**
     * Creates CallbackManager instances.
     */
    public static class Factory {

        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
