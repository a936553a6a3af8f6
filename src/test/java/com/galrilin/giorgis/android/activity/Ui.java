package com.galrilin.giorgis.android.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Small readers of what the screens show and start. */
final class Ui {
    private Ui() {
    }

    /** The message of the latest alert, or null when none was shown. */
    static String alert() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    /** The class name of the next started activity, or null; consumes it. */
    static String started() {
        Intent intent = next();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    static Intent next() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app).getNextStartedActivity();
    }

    static Intent peek() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app).peekNextStartedActivity();
    }

    /** Runs the main looper for a while, so a request that was sent would have been answered. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
