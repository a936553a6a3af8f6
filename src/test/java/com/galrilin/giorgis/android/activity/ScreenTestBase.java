package com.galrilin.giorgis.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galrilin.giorgis.android.AppRule;

import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Shared set-up of the screen tests: the server stand-in and small readers of what a screen did.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {
    @Rule
    public final AppRule rule = new AppRule();

    /** Message of the latest alert, null when none was shown. */
    static String alert() {
        return Ui.alert();
    }

    /** Clicks the view and returns the message of the alert the click showed, null if none. */
    static String click(Activity activity, int id) {
        ShadowAlertDialog.reset();
        activity.findViewById(id).performClick();
        return alert();
    }

    /** The next started activity, which must be of the given class. */
    Intent started(Class<? extends Activity> screen) {
        Intent intent = Ui.next();
        assertNotNull("nothing started, expected " + screen.getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }
}
