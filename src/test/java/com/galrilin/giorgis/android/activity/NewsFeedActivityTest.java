/*
 * Robolectric tests of the news feed screen against the test server that AppRule runs. Each test
 * waits for the feed's adapter or a toast to appear, because the feed loads asynchronously. The
 * tests check the loaded list and its overlay, and follow a tapped post through the started intent
 * into the detail screen. They also cover a reply that arrives while the screen is stopped, and a
 * load that fails because the server is down.
 */
package com.galrilin.giorgis.android.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galrilin.giorgis.android.AppRule;
import com.galrilin.giorgis.android.R;
import com.galrilin.giorgis.android.model.WPPostData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewsFeedActivityTest {
    @Rule
    public final AppRule rule = new AppRule();

    @Test
    public void theListShowsEveryPostAndATapOpensThatPost() throws Exception {
        // The member is signed in before the screen is built, because setup() runs create, start
        // and resume and the screen is live as soon as it returns.
        rule.signedInMember("abebe", "secret1");
        NewsFeedActivity feed = Robolectric.buildActivity(NewsFeedActivity.class).setup().get();
        RecyclerView list = feed.findViewById(R.id.rvNews);
        // The adapter is only set once the feed reply has been handled, so the test polls for it
        // instead of asserting right away.
        rule.waitFor(() -> list.getAdapter() != null);

        assertEquals(5, list.getAdapter().getItemCount()); // the posts in posts.json
        assertEquals(View.GONE, feed.findViewById(R.id.progressBarHolder).getVisibility());
        // Robolectric lays nothing out by itself, so the list is measured and laid out at a fixed
        // 1080 by 4000 pixels to create view holders for the first rows; without this
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // newest first: the second is the kit post of 2026-03-10
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("New home kit on sale in the club shop",
                ((TextView) second.findViewById(R.id.txtTitle)).getText().toString());

        // The click goes to the card view inside the row, which is where the tap is handled.
        second.findViewById(R.id.cvNewsPost).performClick();
        // Ui.next consumes the started intent, so it is read once here and reused below to build
        // the detail screen.
        Intent intent = Ui.next();
        assertEquals(NewsFeedDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The whole post travels as a Serializable extra named "post", so its HTML body arrives
        // unchanged.
        assertEquals("<p>Gold members get the new kit at a discount from Monday.</p>",
                ((WPPostData) intent.getSerializableExtra("post")).getContent());
        // Building the detail screen from that same intent checks that it takes its title from the
        // extra.
        NewsFeedDetailActivity detail = Robolectric.buildActivity(NewsFeedDetailActivity.class, intent).setup().get();
        assertEquals("New home kit on sale in the club shop",
                ((TextView) detail.findViewById(R.id.txtTitle)).getText().toString());
    }

    @Test
    public void aReplyLostWhileStoppedIsAskedForAgainOnReturn() throws Exception {
        ActivityController<NewsFeedActivity> controller;
        synchronized (rule.server) { // the stand-in answers under this lock, so after the stop
            // pause() and stop() run while the lock is held, so the screen is already stopped by
            // the time the server can reply.
            controller = Robolectric.buildActivity(NewsFeedActivity.class).setup().pause().stop();
        }
        // Ui.settle gives the released server time to answer and the main looper time to deliver
        // that answer to the stopped screen.
        Ui.settle();

        // The list fills after restart() and resume() only if the screen asks for the feed again,
        // since the earlier reply came while it was stopped.
        RecyclerView list = controller.restart().resume().get().findViewById(R.id.rvNews);
        rule.waitFor(() -> list.getAdapter() != null);
        assertEquals(5, list.getAdapter().getItemCount());
    }

    @Test
    public void aFailedLoadToastsAndHidesTheOverlay() throws Exception {
        // With the server stopped the feed request fails, and the screen must both show the toast
        // and hide its loading overlay.
        rule.server.stop();
        NewsFeedActivity feed = Robolectric.buildActivity(NewsFeedActivity.class).setup().get();
        rule.waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals("failed to load news feed.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, feed.findViewById(R.id.progressBarHolder).getVisibility());
    }
}
