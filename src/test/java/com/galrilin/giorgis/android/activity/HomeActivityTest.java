/*
 * Runs the home screen against the rule's server and checks the latest-news card: the title, the
 * downloaded image, and the detail intent carrying the post. Further tests cover a feed request
 * asked for again after its reply was lost while stopped, and a toast when the server is down. It
 * declares its own AppRule instead of extending ScreenTestBase, and uses the Ui helper to read
 * started intents and settle pending work.
 */
package com.galrilin.giorgis.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrilin.giorgis.android.AppRule;
import com.galrilin.giorgis.android.R;
import com.galrilin.giorgis.android.model.WPPostData;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /** The newest post in the server's posts.json (2026-03-21), which has an image. */
    private static final String NEWEST_TITLE = "Derby won 2-1 in front of a full stadium";

    /**
     * JUnit builds a fresh rule per test; it supplies the server, the stored preferences and
     * waitFor.
     */
    @Rule
    public final AppRule rule = new AppRule();

    @Before
    public void signIn() throws Exception {
        rule.signedInMember("abebe", "secret1");
    }

    @Test
    public void theLatestPostShowsWithItsImageAndOpensInDetail() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextView title = home.findViewById(R.id.tvLatestNewsTitle);
        ImageView image = home.findViewById(R.id.ivLatestNewsImage);
        // the layout's placeholder is a shape; the download sets a bitmap, null when it failed
        rule.waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());

        assertEquals(NEWEST_TITLE, title.getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.cvLatestNews).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.progressBarHolder).getVisibility());

        title.performClick();
        // Ui.next returns the intent the title click started.
        Intent detail = Ui.next();
        assertEquals(NewsFeedDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The post travels as a Serializable extra under "post"; its content keeps the HTML tags
        // as served.
        WPPostData post = (WPPostData) detail.getSerializableExtra("post");
        assertEquals(NEWEST_TITLE, post.getTitle());
        assertEquals("<p>A late header settled the derby. Thank you to every member who came to cheer.</p>",
                post.getContent());
    }

    @Test
    public void aReplyLostWhileStoppedIsAskedForAgainOnReturn() throws Exception {
        ActivityController<HomeActivity> controller;
        synchronized (rule.server) { // the stand-in answers under this lock, so after the stop
            controller = Robolectric.buildActivity(HomeActivity.class).setup().pause().stop();
        }
        // Once the lock is released the held reply arrives while the screen is stopped; settling
        // lets it be delivered before the restart.
        Ui.settle();

        // After restart and resume the overlay hides and the newest title shows, so the feed was
        // requested again and delivered.
        HomeActivity home = controller.restart().resume().get();
        rule.waitFor(() -> home.findViewById(R.id.progressBarHolder).getVisibility() == View.GONE);
        assertEquals(NEWEST_TITLE, ((TextView) home.findViewById(R.id.tvLatestNewsTitle)).getText().toString());
    }

    @Test
    public void anUnreachableNewsServerToastsAFailure() throws Exception {
        // Stopping the server before the screen opens makes the feed request fail to connect.
        rule.server.stop();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        rule.waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals("failed to load news feed.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, home.findViewById(R.id.progressBarHolder).getVisibility());
        // The card stays hidden because no post arrived.
        assertEquals(View.GONE, home.findViewById(R.id.cvLatestNews).getVisibility());
    }
}
