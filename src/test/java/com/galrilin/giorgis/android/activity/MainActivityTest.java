/*
 * Checks the navigation frame the screens share, hosted here by MatchesActivity. Drawer items,
 * bottom tabs and the toolbar menu each launch a screen and finish the frame, while the contact
 * item dials and leaves it open. Other tests check that the drawer header shows the stored name
 * and that an idle timer signs out. Idle time is simulated by advancing Robolectric's main looper
 * clock, so those tests run instantly. A touch restarts the countdown, and a stopped screen does
 * not sign out.
 */
package com.galrilin.giorgis.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;

import com.galrilin.giorgis.android.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The frame every screen shares, seen through MatchesActivity.
 */
public class MainActivityTest extends ScreenTestBase {

    @Before
    public void signIn() throws Exception {
        rule.signedInMember("abebe", "secret1");
    }

    private MatchesActivity open() {
        MatchesActivity frame = Robolectric.buildActivity(MatchesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle(); // the toolbar gets its menu
        return frame;
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        // Each row holds a drawer item id and the screen it should start; items are chosen by
        // calling onNavigationItemSelected directly, without opening the drawer.
        Object[][] items = {
                {R.id.dnav_matches, MatchesActivity.class}, {R.id.dnav_club, NewsFeedActivity.class},
                {R.id.dnav_shop, ShopActivity.class}, {R.id.dnav_home, HomeActivity.class},
                {R.id.dnav_membership, MembershipActivity.class},
                {R.id.dnav_change_password, ChangePasswordActivity.class}, {R.id.dnav_About, AboutActivity.class},
        };
        for (Object[] item : items) {
            // A fresh frame is opened per row because each navigation finishes the frame it came
            // from.
            MatchesActivity frame = open();
            NavigationView drawer = frame.findViewById(R.id.nav_view);
            frame.onNavigationItemSelected(drawer.getMenu().findItem((Integer) item[0]));
            started((Class<? extends Activity>) item[1]);
            assertTrue(frame.isFinishing());
        }

        // The contact item is checked apart from the rows: it fires ACTION_DIAL with a tel: URI
        // and does not finish the frame.
        MatchesActivity frame = open();
        NavigationView drawer = frame.findViewById(R.id.nav_view);
        frame.onNavigationItemSelected(drawer.getMenu().findItem(R.id.dnav_contact));
        Intent dial = shadowOf(rule.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:8586", dial.getDataString());
        assertFalse(frame.isFinishing());
    }

    @Test
    public void bottomTabsOpenTheirScreens() {
        Object[][] tabs = {
                {R.id.st_home, HomeActivity.class}, {R.id.st_shop, ShopActivity.class},
                {R.id.st_matches, MatchesActivity.class}, {R.id.st_news, NewsFeedActivity.class},
        };
        for (Object[] tab : tabs) {
            MatchesActivity frame = open();
            // Tabs are plain views found by id and clicked.
            frame.findViewById((Integer) tab[0]).performClick();
            started((Class<? extends Activity>) tab[1]);
            assertTrue(frame.isFinishing());
        }
    }

    @Test
    public void optionsMenuOpensTheProfileAndSignsOut() {
        MatchesActivity frame = open();
        Toolbar toolbar = frame.findViewById(R.id.toolbar);
        // performIdentifierAction runs the item through the toolbar's menu, as a tap on it would.
        toolbar.getMenu().performIdentifierAction(R.id.action_profile, 0);
        started(MemberProfileActivity.class);

        frame = open();
        toolbar = frame.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_signout, 0);
        // Sign-out starts the login screen with logged_out set to true and finishes the frame.
        assertTrue(started(LoginActivity.class).getBooleanExtra("logged_out", false));
        assertTrue(frame.isFinishing());
    }

    @Test
    public void theDrawerHeaderShowsTheStoredUserName() {
        NavigationView drawer = open().findViewById(R.id.nav_view);
        // The name comes from the preferences that signedInMember stored, shown in the drawer's
        // first header view.
        assertEquals("abebe", text(drawer.getHeaderView(0), R.id.nav_user_name));
    }

    private static void touch(Activity activity) {
        // A single ACTION_DOWN at (1, 1) with no meta state is the touch that counts as activity.
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    @Test
    public void tenIdleMinutesSignOutAndATouchRestartsTheCountdown() {
        MatchesActivity frame = open();
        // Nine minutes, a touch, then nine more: eighteen minutes in all but only nine since the
        // touch, so nothing starts. One more minute reaches ten since the touch and signs out,
        // which shows the touch reset the countdown rather than pausing it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(9));
        touch(frame);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(9));
        assertNull(shadowOf(rule.app).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertTrue(started(LoginActivity.class).getBooleanExtra("logged_out", false));
        assertTrue(frame.isFinishing());
    }

    @Test
    public void aStoppedScreenDoesNotSignOut() {
        ActivityController<MatchesActivity> frame = Robolectric.buildActivity(MatchesActivity.class).setup();
        // The screen is paused and stopped before any time passes; eleven minutes later, past the
        // ten-minute limit, still nothing has started.
        frame.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11));

        assertNull(shadowOf(rule.app).getNextStartedActivity());
    }
}
