/*
 * Opens each content screen with a signed-in member and checks that its layout landed in the
 * shared content frame, by searching the view tree for a string the layout shows. It also checks
 * the about screen's version label, that each news tile launches the detail screen with the
 * matching title and body, and that the news screen's Facebook page call finishes on the main
 * looper without throwing.
 */
package com.galrilin.giorgis.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrilin.giorgis.android.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The screens that only show their layout inside the frame, and the static news screen.
 */
public class ContentScreensTest extends ScreenTestBase {

    /**
     * These screens sit in the signed-in frame, so a member session is seeded before each test.
     */
    @Before
    public void signIn() throws Exception {
        rule.signedInMember("abebe", "secret1");
    }

    /**
     * Depth-first search: true if the view or any descendant is a TextView whose whole text equals
     * the string. contentEquals accepts any CharSequence, including styled text, and partial
     * matches do not count.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void eachScreenShowsItsLayoutInTheFrame() {
        // Each row pairs a screen class with a string resource its layout displays.
        Object[][] screens = {
                {AboutActivity.class, R.string.about_text}, {MatchesActivity.class, R.string.matches_text},
                {ShopActivity.class, R.string.shop_text}, {MembershipActivity.class, R.string.membership_text},
                {FanPhotoListActivity.class, R.string.fan_photos_text},
                {TeamPhotoListActivityActivity.class, R.string.team_photos_text},
                {GameActivity.class, R.string.article_title},
        };
        for (Object[] screen : screens) {
            // The array cell is an Object, so an unchecked cast to an Activity class is needed for
            // buildActivity.
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<? extends Activity>) screen[0]).setup().get();
            // The search starts at the content container, so matching text in the toolbar or
            // drawer cannot satisfy the check.
            View content = activity.findViewById(R.id.activity_content);
            assertTrue(screen[0].toString(), shows(content, activity.getString((Integer) screen[1])));
        }
    }

    @Test
    public void aboutShowsTheVersion() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("Version 1.2.0", text(about, R.id.app_version_tv));
    }

    @Test
    public void eachNewsTileOpensItsArticle() {
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        // Each row holds the tile's view id, the expected title resource and the expected body
        // resource.
        int[][] tiles = {
                {R.id.img_news2, R.string.article_title, R.string.dummy_text},
                {R.id.img_news3, R.string.article_title1, R.string.dummy_text1},
                {R.id.img_news4, R.string.article_title2, R.string.dummy_text2},
        };
        for (int[] tile : tiles) {
            news.findViewById(tile[0]).performClick();
            // started checks the launched class and returns its intent, which then builds the
            // detail screen, so the intent's extras decide what it shows.
            Intent open = started(NewsDetailActivity.class);
            NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, open).setup().get();
            assertEquals(news.getString(tile[1]), text(detail, R.id.detailNews_title));
            assertEquals(news.getString(tile[2]), text(detail, R.id.detailNews_content));
        }
    }

    @Test
    public void theFacebookPageCallCompletesOnAnEmptyPage() {
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        news.callFBPage();
        shadowOf(Looper.getMainLooper()).idle(); // runs the callback, which must cope with the empty page

        // If the callback threw, idle would have failed the test; an idle looper afterwards means
        // no work is left queued.
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }
}
