/*
 * A single Robolectric test of the welcome screen: clicking its open-home button must start
 * HomeActivity and finish the welcome screen.
 */
package com.galrilin.giorgis.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galrilin.giorgis.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationOnStartActivityTest {

    @Test
    public void itsButtonOpensHomeAndLeavesTheWelcome() {
        NotificationOnStartActivity welcome =
                Robolectric.buildActivity(NotificationOnStartActivity.class).setup().get();

        welcome.findViewById(R.id.btn_open_home_noti).performClick();

        // Ui.started consumes the next started intent and returns its class name.
        assertEquals(HomeActivity.class.getName(), Ui.started());
        assertTrue(welcome.isFinishing());
    }
}
