/*
 * Checks the app's start against the server AppRule runs. The application must be the app's own
 * class with its component built. Then the splash must fetch and store both lookup lists, start
 * LoginActivity and finish itself.
 */
package com.galrilin.giorgis.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.galrilin.giorgis.android.activity.LoginActivity;
import com.galrilin.giorgis.android.activity.SplashActivity;
import com.galrilin.giorgis.android.model.MembershipLevel;
import com.galrilin.giorgis.android.model.OrganizationType;

import io.realm.Realm;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public final AppRule rule = new AppRule();

    @Test
    public void splashStoresTheLookupListsAndOpensLogin() throws Exception {
        assertTrue(rule.app instanceof GiorgisApplicationImpl);
        assertNotNull(GiorgisApplication.component());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        final Realm realm = rule.realm();
        // Waits for both lists in full, four membership levels and three organization types,
        // because the splash stores them from separate replies.
        rule.waitFor(() -> realm.where(MembershipLevel.class).findAll().size() == 4
                && realm.where(OrganizationType.class).findAll().size() == 3);

        // The stored level with id 3 must be named "Gold", so ids and names must have been kept
        // together.
        assertEquals("Gold", realm.where(MembershipLevel.class).equalTo("id", 3L).findFirst().getName());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(rule.app).getNextStartedActivity().getComponent().getClassName());
        // The splash finishes itself once it has started login.
        assertTrue(splash.isFinishing());
    }
}
