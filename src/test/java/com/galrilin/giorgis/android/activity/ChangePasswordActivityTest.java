/*
 * Drives the change-password screen against the server that the inherited rule runs, and checks
 * the outcome by signing in again rather than by reading screen state. Each test seeds a signed-in
 * member, opens the screen, then uses fill to type the three fields and click. Tests that expect a
 * server reply wait on the rule, because the request is asynchronous. The validation test reads
 * each alert right after its click. The last test exercises the strength meter through typing
 * alone.
 */
package com.galrilin.giorgis.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ProgressBar;

import com.galrilin.giorgis.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ChangePasswordActivityTest extends ScreenTestBase {

    /**
     * setup runs create, start and resume, so the screen's listeners are attached before any field
     * is typed.
     */
    private ChangePasswordActivity open() {
        return Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
    }

    /**
     * All three fields are typed before the click, so the handler sees a complete set; passing an
     * empty string leaves that field blank.
     */
    private static void fill(ChangePasswordActivity screen, String old, String fresh, String confirm) {
        type(screen, R.id.old_password_et, old);
        type(screen, R.id.new_password_et, fresh);
        type(screen, R.id.new_password_confirm_et, confirm);
        screen.findViewById(R.id.change_password_btn).performClick();
    }

    /**
     * Asks the server directly; a reply with an access token means the password is accepted for
     * that fixed username.
     */
    private boolean signsIn(String password) throws Exception {
        return rule.signIn("abebe", password).has("accessToken");
    }

    @Test
    public void aChangedPasswordIsAcceptedByTheServerAndOpensHome() throws Exception {
        rule.signedInMember("abebe", "secret1");
        ChangePasswordActivity screen = open();

        fill(screen, "secret1", "N3w-secret", "N3w-secret");
        // The screen finishes only after the asynchronous change succeeds, so waiting on
        // isFinishing orders the checks below after the server's reply.
        rule.waitFor(screen::isFinishing);

        started(HomeActivity.class);
        assertTrue(signsIn("N3w-secret"));
        // Rejecting the old password shows the server really changed it, not just that the screen
        // went home.
        assertFalse(signsIn("secret1"));
    }

    @Test
    public void aWrongOldPasswordAlertsTheFailure() throws Exception {
        rule.signedInMember("abebe", "secret1");
        ChangePasswordActivity screen = open();

        fill(screen, "wrong", "N3w-secret", "N3w-secret");
        rule.waitFor(() -> alert() != null);

        assertEquals(screen.getString(R.string.msg_change_password_failure), alert());
        // After the failure the progress overlay is hidden again and the screen stays open for
        // another try.
        assertEquals(View.GONE, screen.findViewById(R.id.progressBarHolder).getVisibility());
        assertFalse(screen.isFinishing());
        assertTrue(signsIn("secret1"));
    }

    @Test
    public void theRulesAlertInOrderAndNothingIsSent() throws Exception {
        rule.signedInMember("abebe", "secret1");
        // Blanking the stored username makes the first submit fail even though all three fields
        // are valid.
        rule.preferences().edit().putString("username", "").commit();
        ChangePasswordActivity screen = open();

        fill(screen, "secret1", "N3w-secret", "N3w-secret");
        assertEquals("Invalid username", alert());

        rule.preferences().edit().putString("username", "abebe").commit();
        // Each later fill breaks exactly one rule: a blank confirmation, a new password equal to
        // the old one, and a confirmation that differs only by a trailing space, so that space is
        // not trimmed before comparing.
        fill(screen, "secret1", "N3w-secret", "");
        assertEquals(screen.getString(R.string.msg_all_field_provided), alert());
        fill(screen, "secret1", "secret1", "secret1");
        assertEquals(screen.getString(R.string.msg_new_password_not_sameas_oldpassword), alert());
        fill(screen, "secret1", "N3w-secret", "N3w-secret ");
        assertEquals(screen.getString(R.string.msg_new_passwords_should_match_confirm), alert());

        assertEquals(View.GONE, screen.findViewById(R.id.progressBarHolder).getVisibility());
        // A null next started activity means the rejected submits launched nothing.
        assertNull(shadowOf(rule.app).getNextStartedActivity());
    }

    @Test
    public void theMeterRatesTheNewPasswordAsItIsTyped() {
        ChangePasswordActivity screen = open();
        ProgressBar bar = screen.findViewById(R.id.progressBar);
        // Each row holds the typed text, the expected label resource (null for none) and the
        // expected progress: the seven-letter text rates weak at 25, adding a digit medium at 50,
        // adding "!" strong at 75, twelve characters very strong at 100, and clearing gives no
        // label and 0.
        Object[][] cases = {
                {"abcdefG", R.string.password_strength_weak, 25},
                {"abcdefG1", R.string.password_strength_medium, 50},
                {"abcdefG1!", R.string.password_strength_strong, 75},
                {"abcdefghiG1!", R.string.password_strength_very_strong, 100},
                {"", null, 0},
        };
        for (Object[] c : cases) {
            type(screen, R.id.new_password_et, (String) c[0]);
            // A null resource stands for an empty label.
            String expected = c[1] == null ? "" : screen.getString((Integer) c[1]);
            // The typed text is the assertion message, so a failure names the row that broke.
            assertEquals(c[0].toString(), expected, text(screen, R.id.password_strength));
            // c[2] is a boxed Integer; getProgress's int is autoboxed, so the two are compared
            // with equals.
            assertEquals(c[0].toString(), c[2], bar.getProgress());
        }
    }
}
