/*
 * Drives the sign-in screen against the rule's server. It checks what a successful sign-in stores
 * in the session, where the member's photo is written in external storage, and that blank or wrong
 * input alerts without starting a screen. Members are seeded through the rule, and signIn fills
 * both fields and clicks. The tests then wait until the Ui helper sees a started intent or an
 * alert, since the request runs asynchronously. Ui.started gives the started activity's class name
 * and Ui.alert the alert text.
 */
package com.galrilin.giorgis.android.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import com.galrilin.giorgis.android.AppRule;
import com.galrilin.giorgis.android.R;
import com.galrilin.giorgis.android.core.ObscuredSharedPreferences;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public final AppRule rule = new AppRule();

    /**
     * Any bytes will do: the test only compares what is written to disk with what was uploaded,
     * byte for byte.
     */
    private static final byte[] PHOTO = "not really a jpeg".getBytes(StandardCharsets.UTF_8);

    /**
     * Returns the controller rather than the activity, so a test can drive the lifecycle further,
     * as the photo test does.
     */
    private ActivityController<LoginActivity> signIn(String username, String password) {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        ((EditText) login.findViewById(R.id.username_et)).setText(username);
        ((EditText) login.findViewById(R.id.password_et)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        return controller;
    }

    @Test
    public void goodCredentialsStoreTheSessionAndOpenHome() throws Exception {
        // registeredMember returns the member's public id, later compared with the stored one.
        String publicId = rule.registeredMember("abebe", "secret1");

        LoginActivity login = signIn("abebe", "secret1").get();
        // A non-null Ui.peek means some screen was started, which marks the end of the
        // asynchronous sign-in.
        rule.waitFor(() -> Ui.peek() != null);

        assertEquals(HomeActivity.class.getName(), Ui.started());
        assertTrue(login.isFinishing());
        ObscuredSharedPreferences session = rule.preferences();
        assertEquals(publicId, session.getString("publicId", null));
        assertEquals("abebe", session.getString("username", null));
        assertEquals("Bearer", session.getString("tokenType", null));
        assertFalse(session.getString("refreshToken", "").isEmpty());
        // the stored access token is one the server accepts
        assertEquals("abebe", rule.call("/profile/accountDetails", null, session.getString("accessToken", ""))
                .get("username").getAsString());
    }

    /** Registers a member whose profile photo at the server has the given file name. */
    private void memberWithPhoto(String username, String fileName) throws Exception {
        // Registers and signs in straight at the server, then uploads the photo with that
        // session's token, so the app's later sign-in has a photo to download.
        rule.registeredMember(username, "secret1");
        JsonObject session = rule.signIn(username, "secret1");
        JsonObject photo = new JsonObject();
        photo.addProperty("fileName", fileName);
        // The upload body carries the image as Base64 text inside the JSON object.
        photo.addProperty("image", Base64.getEncoder().encodeToString(PHOTO));
        rule.call("/member/upload/" + session.get("publicId").getAsString(), photo,
                session.get("accessToken").getAsString());
    }

    @Test
    public void theMembersPhotoIsSavedInsideStorageOnly() throws Exception {
        memberWithPhoto("abebe", "abebe-photo");
        ActivityController<LoginActivity> first = signIn("abebe", "secret1");
        rule.waitFor(() -> Ui.peek() != null);
        first.pause().stop().destroy(); // finished, as Android would end it
        assertEquals(HomeActivity.class.getName(), Ui.started());
        // The file is named by appending ".jpg" to the server's file name under the storage root,
        // and that path is stored under "imagePath".
        File saved = new File(Environment.getExternalStorageDirectory(), "abebe-photo.jpg");
        assertEquals(saved.getPath(), rule.preferences().getString("imagePath", ""));
        assertArrayEquals(PHOTO, Files.readAllBytes(saved.toPath()));

        // a name leading out of storage is not written, and sign-in still goes home with no photo
        memberWithPhoto("kebede", "../kebede-photo");
        // This member's file name starts with "../", which joined as-is would resolve to the
        // storage root's parent.
        signIn("kebede", "secret1");
        rule.waitFor(() -> Ui.peek() != null);
        assertEquals(HomeActivity.class.getName(), Ui.started());
        // Checks the parent directory, where an unchecked join would have put the file.
        assertFalse(new File(Environment.getExternalStorageDirectory().getParentFile(), "kebede-photo.jpg").exists());
        assertEquals("", rule.preferences().getString("imagePath", "")); // abebe's photo is not kept
    }

    @Test
    public void theSameAccountAgainKeepsItsPhotoWithoutADownload() throws Exception {
        String publicId = rule.registeredMember("abebe", "secret1"); // no photo at the server
        // Storing the same public id with a path marks this account as already having a photo; the
        // file itself need not exist.
        rule.preferences().edit().putString("publicId", publicId).putString("imagePath", "/photo.jpg").commit();

        signIn("abebe", "secret1");
        rule.waitFor(() -> Ui.peek() != null);

        assertEquals(HomeActivity.class.getName(), Ui.started());
        // a download would have failed and cleared the path
        assertEquals("/photo.jpg", rule.preferences().getString("imagePath", ""));
    }

    @Test
    public void aBlankFieldAlertsAndSendsNothing() throws Exception {
        rule.registeredMember("abebe", "secret1");
        // A lone space counts as blank, so the username is trimmed before the emptiness check.
        signIn(" ", "secret1");
        assertEquals("Please enter your username.", Ui.alert());

        // A password of only spaces is rejected the same way.
        LoginActivity login = signIn("abebe", "   ").get();
        assertEquals("Please enter your password.", Ui.alert());
        // Settling first gives any stray request time to finish before the checks below.
        Ui.settle();
        // a sent request would have ended in "Failed to sign in!" or a started screen
        assertEquals("Please enter your password.", Ui.alert());
        assertNull(Ui.started());
        // The overlay is not left showing after a rejected submit.
        assertEquals(View.GONE, login.findViewById(R.id.progressBarHolder).getVisibility());
    }

    @Test
    public void aWrongPasswordAlertsAndStoresNoSession() throws Exception {
        rule.registeredMember("abebe", "secret1");

        signIn("abebe", "wrong-one");
        rule.waitFor(() -> Ui.alert() != null);

        assertEquals("Failed to sign in!", Ui.alert());
        assertNull(Ui.started());
        // With the default of "", an empty result means no access token was stored.
        assertEquals("", rule.preferences().getString("accessToken", ""));
    }

    @Test
    public void linksOpenSignUpAndResetWhileFacebookOpensNothing() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The Facebook button, login_button, leaves no trace here: no started screen and no alert,
        // even after settling.
        login.findViewById(R.id.login_button).performClick();
        Ui.settle();
        assertNull(Ui.started());
        assertNull(Ui.alert());

        login.findViewById(R.id.sign_in_reg).performClick();
        assertEquals(RegistrationActivity.class.getName(), Ui.started());

        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.reset_password).performClick();
        assertEquals(InitiateResetPassword.class.getName(), Ui.started());
    }
}
