/*
 * Runs the app's start the way a device would and prints where it ends up, with no assertions. It
 * builds everything by hand instead of through AppRule. It starts the server, points the app at it
 * through system properties, runs SplashActivity, and polls until membership levels are stored.
 * Then it builds LoginActivity from the intent the splash started and prints the screen's name and
 * the stored level names. The finally block stops the server even when a step throws.
 */
package com.galrilin.giorgis.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.galrilin.giorgis.android.activity.LoginActivity;
import com.galrilin.giorgis.android.activity.SplashActivity;
import com.galrilin.giorgis.android.model.MembershipLevel;
import com.galrilin.giorgis.server.GiorgisServer;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start example (mvn -q test -Dtest=StartApp): plays the host's part. It starts the server
 * stand-in, points the app at it, launches the launcher activity as Android would, and prints the
 * screen it reaches and the membership levels now stored.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        GiorgisServer server = new GiorgisServer();
        server.start();
        // These must be set before the splash is built so that the app's calls reach this server.
        System.setProperty("giorgis.api.url", server.apiUrl());
        System.setProperty("giorgis.news.url", server.newsUrl());
        try {
            Application app = RuntimeEnvironment.getApplication();
            Robolectric.buildActivity(SplashActivity.class).setup();
            Realm realm = Realm.getInstance(new GiorgisModule().provideRealmConfiguration(app));
            // The loop is capped at 500 rounds of 20 ms, about ten seconds. Unlike
            // AppRule.waitFor, it carries on without failing when the levels never arrive.
            for (int i = 0; i < 500 && realm.where(MembershipLevel.class).findAll().isEmpty(); i++) {
                Thread.sleep(20);
                // Idling the main looper delivers the pending network callbacks that store the
                // levels.
                shadowOf(Looper.getMainLooper()).idle();
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            // Building the login screen from the started intent completes the hand-over the splash
            // began.
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();

            List<String> levels = new ArrayList<>();
            for (MembershipLevel level : realm.where(MembershipLevel.class).findAll()) {
                levels.add(level.getName());
            }
            System.out.println("Reached " + login.getClass().getSimpleName());
            System.out.println("Membership levels stored: " + levels);
        } finally {
            server.stop();
        }
    }
}
