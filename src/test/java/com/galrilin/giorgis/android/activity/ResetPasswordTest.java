/*
 * Robolectric tests of the two-step password reset. InitiateResetPassword checks a phone number
 * and user name with the server, which logs the reset token as a text message.
 * CompleteResetPassword then sends that token with a new password. A java.util.logging handler
 * added before each test collects the server's log messages into sms, and tokenTextedTo picks the
 * token out of them. This lets the whole flow be driven and then confirmed by signing in with the
 * new password while the old one is refused.
 */
package com.galrilin.giorgis.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.galrilin.giorgis.android.AppRule;
import com.galrilin.giorgis.android.R;
import com.galrilin.giorgis.server.GiorgisServer;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** InitiateResetPassword, then CompleteResetPassword with the token the server "texts". */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {
    @Rule
    public final AppRule rule = new AppRule();

    /**
     * Loggers are shared by name, so attaching a handler here receives the records the server logs
     * under its class name.
     */
    private final Logger serverLog = Logger.getLogger(GiorgisServer.class.getName());
    private final List<String> sms = new ArrayList<>();
    /**
     * Records are published on the server's threads while the test thread reads the list, so both
     * sides synchronize on sms.
     */
    private final Handler smsReader = new Handler() {
        @Override
        public void publish(LogRecord record) {
            synchronized (sms) {
                sms.add(record.getMessage());
            }
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    };

    @Before
    public void readTheServersTexts() throws Exception {
        serverLog.addHandler(smsReader);
        rule.registeredMember("abebe", "secret1"); // phone 0911223344
    }

    @After
    public void stopReading() {
        // Removing the handler stops this test's collector from staying on the shared logger into
        // later tests.
        serverLog.removeHandler(smsReader);
    }

    private String tokenTextedTo(String phone) {
        // matches() requires the whole message to fit the pattern, and the token is the trailing
        // run of non-space characters. The phone is inserted unquoted, which works for digits.
        Pattern text = Pattern.compile("SMS to " + phone + ": your password reset token is (\\S+)");
        synchronized (sms) {
            for (String message : sms) {
                Matcher m = text.matcher(message);
                if (m.matches()) {
                    return m.group(1);
                }
            }
        }
        // A null result means no text to that phone was logged.
        return null;
    }

    private static void set(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Returns the controller rather than the activity, so a caller can drive the rest of its
     * lifecycle.
     */
    private ActivityController<InitiateResetPassword> initiate(String phone, String username) {
        ActivityController<InitiateResetPassword> controller =
                Robolectric.buildActivity(InitiateResetPassword.class).setup();
        set(controller.get(), R.id.phone_number, phone);
        set(controller.get(), R.id.user_name, username);
        controller.get().findViewById(R.id.go_btn).performClick();
        return controller;
    }

    private static CompleteResetPassword submit(CompleteResetPassword screen, String token, String username,
            String password) {
        set(screen, R.id.access_token, token);
        set(screen, R.id.user_name, username);
        set(screen, R.id.password, password);
        screen.findViewById(R.id.go_btn).performClick();
        return screen;
    }

    private static CompleteResetPassword complete() {
        return Robolectric.buildActivity(CompleteResetPassword.class).setup().get();
    }

    @Test
    public void aPhoneNumberNotOfTenDigitsAlertsAndSendsNothing() throws Exception {
        // Nine digits fail the screen's ten-digit check before any request is sent.
        InitiateResetPassword screen = initiate("091122334", "abebe").get();

        assertEquals("Please enter valid 10 digit phone number.", Ui.alert());
        assertEquals(View.GONE, screen.findViewById(R.id.progressBarHolder).getVisibility());
        Ui.settle();
        // a sent request would have been refused: "Failed to verify your device!"
        assertEquals("Please enter valid 10 digit phone number.", Ui.alert());
        assertNull(Ui.started());
    }

    @Test
    public void aPhoneNotTheMembersAlertsAndStays() throws Exception {
        // A ten-digit phone that is not the member's passes validation and is then refused by the
        // server.
        InitiateResetPassword screen = initiate("0911000000", "abebe").get();
        rule.waitFor(() -> Ui.alert() != null);

        assertEquals("Failed to verify your device!", Ui.alert());
        assertEquals(View.GONE, screen.findViewById(R.id.progressBarHolder).getVisibility());
        assertNull(Ui.started());
    }

    @Test
    public void theTextedTokenSetsANewPasswordThatSignsIn() throws Exception {
        ActivityController<InitiateResetPassword> first = initiate("0911223344", "abebe");
        // The reply is asynchronous; peek waits for the next screen without consuming its intent.
        rule.waitFor(() -> Ui.peek() != null);
        assertEquals(CompleteResetPassword.class.getName(), Ui.started());
        assertTrue(first.get().isFinishing());
        first.pause().stop().destroy(); // as Android does after finish()
        String token = tokenTextedTo("0911223344");
        assertNotNull(token);

        // A fresh CompleteResetPassword is built without extras, so the token and user name come
        // only from what is typed.
        submit(complete(), token, "abebe", "newSecret2");
        rule.waitFor(() -> Ui.peek() != null);
        assertEquals(LoginActivity.class.getName(), Ui.started());

        // Signing in through the login screen shows the new password works from the app's side,
        // and the direct sign-in below shows the old one no longer does.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        set(login, R.id.username_et, "abebe");
        set(login, R.id.password_et, "newSecret2");
        login.findViewById(R.id.login_btn).performClick();
        rule.waitFor(() -> Ui.peek() != null);
        assertEquals(HomeActivity.class.getName(), Ui.started());
        assertTrue(rule.signIn("abebe", "secret1").has("apierror")); // the old one is gone
    }

    @Test
    public void anEmptyFieldAlertsInOrderAndAWrongTokenIsRefused() throws Exception {
        CompleteResetPassword screen = complete();
        // Each submit leaves one field empty, in the order token, user name, password, so each
        // alert confirms the next check.
        submit(screen, "", "abebe", "newSecret2");
        assertEquals("Please enter access token!", Ui.alert());
        submit(screen, "123456", "", "newSecret2");
        assertEquals("Please enter user name!", Ui.alert());
        submit(screen, "123456", "abebe", "");
        assertEquals("Please enter password!", Ui.alert());
        assertEquals(View.GONE, screen.findViewById(R.id.progressBarHolder).getVisibility());

        // no token was requested, so none is valid
        submit(screen, "123456", "abebe", "newSecret2");
        // No reset was initiated, so the server holds no token for this member and even a
        // well-formed one is refused, with the same message as a wrong phone.
        rule.waitFor(() -> "Failed to verify your device!".equals(Ui.alert()));
        assertNull(Ui.started());
        // The refused attempt leaves the original password working.
        assertTrue(rule.signIn("abebe", "secret1").has("accessToken"));
    }
}
