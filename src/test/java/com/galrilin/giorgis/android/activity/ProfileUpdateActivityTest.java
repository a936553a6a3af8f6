/*
 * Robolectric tests of the profile edit screen, opened with the same extras that the member
 * profile screen's Edit passes. A valid edit is checked end to end by reading the member back from
 * the test server. The other tests cover the order of the validation alerts, a missing stored
 * level list, and a server refusal that leaves the screen open and starts nothing.
 */
package com.galrilin.giorgis.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.galrilin.giorgis.android.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ProfileUpdateActivityTest extends ScreenTestBase {

    /** The extras MemberProfileActivity's Edit passes. */
    private Intent editIntent(String gender) {
        // Each extra prefills one field. The date is in month/day/year order, and gender is the
        // only value a test varies; null means no gender is preselected.
        return new Intent(rule.app, ProfileUpdateActivity.class)
                .putExtra("first_name", "Abebe")
                .putExtra("father_name", "Kebede")
                .putExtra("last_name", "Tesfaye")
                .putExtra("gender", gender)
                .putExtra("phone_number", "0911223344")
                .putExtra("date_of_birth", "03/25/1990")
                .putExtra("email", "abebe@club.et")
                .putExtra("membership_level", "Gold")
                .putExtra("old_member_id", "M-100");
    }

    private ProfileUpdateActivity open(String gender) {
        return Robolectric.buildActivity(ProfileUpdateActivity.class, editIntent(gender)).setup().get();
    }

    @Test
    public void aValidUpdateIsStoredAtTheServerAndOpensHome() throws Exception {
        String publicId = rule.signedInMember("abebe", "secret1");
        // storeLookupLists stores the lists that the spinners read; without it the membership
        // spinner has no levels, as withNoStoredLevelsTheUpdateAsksForOne shows.
        rule.storeLookupLists();
        ProfileUpdateActivity update = open("Male");
        // The spinners are preselected from the extras, so the level and gender shown must match
        // what was passed.
        assertEquals("Gold", ((Spinner) update.findViewById(R.id.sp_membership_level)).getSelectedItem());
        assertEquals("Male", ((Spinner) update.findViewById(R.id.sp_gender)).getSelectedItem());
        assertEquals("Kebede", text(update, R.id.father_name));

        type(update, R.id.txt_name, "Abel");
        // The mixed-case address with a digit and a hyphen in its domain checks that such an
        // address passes validation and is stored exactly as typed.
        type(update, R.id.txt_email, "Abel@mail.Club-2.et");
        update.findViewById(R.id.btn_update).performClick();
        // The update is sent asynchronously, and the screen finishes only after the server accepts
        // it.
        rule.waitFor(update::isFinishing);

        assertEquals("Profile successfully Updated!", alert());
        started(HomeActivity.class);
        // Reading the member back from the server, rather than from the screen, shows that the
        // fields were really sent; the father name is stored there as middleName.
        JsonObject member = rule.get("/member/" + publicId);
        assertEquals("Abel", member.get("name").getAsString());
        assertEquals("Abel@mail.Club-2.et", member.get("email").getAsString());
        assertEquals("Kebede", member.get("middleName").getAsString());
        assertEquals("Gold", member.get("membershipLevel").getAsString());
        assertEquals("Male", member.get("gender").getAsString());
    }

    @Test
    public void eachInvalidFieldAlertsInTurnAndNothingIsSent() throws Exception {
        rule.signedInMember("abebe", "secret1");
        rule.storeLookupLists();
        // A null gender leaves the gender spinner unselected, which is the last error to surface.
        ProfileUpdateActivity update = open(null);
        type(update, R.id.txt_email, "abebe@club");
        type(update, R.id.txt_phone_number, "091122334");
        type(update, R.id.txt_name, "");
        type(update, R.id.father_name, "");

        // fixes[i] runs before the i-th submit. The first fix does nothing, and each later one
        // repairs the field the previous alert named, so alerts[i] must be the next rule in the
        // screen's check order. Clearing the email counts as a fix because email is optional.
        Runnable[] fixes = {
                () -> { },
                () -> type(update, R.id.txt_email, ""),
                () -> type(update, R.id.txt_phone_number, "0911223344"),
                () -> type(update, R.id.txt_name, "Abel"),
                () -> type(update, R.id.father_name, "Kebede"),
        };
        String[] alerts = {"Please enter valid email address.", "Please enter valid 10 digit phone number.",
                "Please enter name.", "Please enter father name.", "Please select gender."};
        for (int i = 0; i < alerts.length; i++) {
            fixes[i].run();
            update.findViewById(R.id.btn_update).performClick();
            assertEquals(alerts[i], alert());
        }
        // Every submit stopped at validation, so the loading overlay is not left showing and the
        // screen does not finish.
        assertEquals(View.GONE, update.findViewById(R.id.progressBarHolder).getVisibility());
        assertFalse(update.isFinishing());
    }

    @Test
    public void withNoStoredLevelsTheUpdateAsksForOne() throws Exception {
        rule.signedInMember("abebe", "secret1");
        // No lookup lists are stored here, so the level passed in the extras cannot be selected
        // and the level check fails first.
        ProfileUpdateActivity update = open("Male");

        assertEquals("Please select membership level.", click(update, R.id.btn_update));
        assertFalse(update.isFinishing());
    }

    @Test
    public void aRejectedUpdateAlertsTheFailureAndStays() throws Exception {
        rule.signedInMember("abebe", "secret1");
        // Overwriting the stored publicId after sign-in sends the update for a member the server
        // does not have, so the server refuses it.
        rule.preferences().edit().putString("publicId", "no-such-member").commit();
        rule.storeLookupLists();
        ProfileUpdateActivity update = open("Male");

        update.findViewById(R.id.btn_update).performClick();
        rule.waitFor(() -> alert() != null);

        assertEquals("Failed to update profile!", alert());
        assertFalse(update.isFinishing());
        // Nothing is started on failure; HomeActivity opens only after a successful update.
        assertNull(shadowOf(rule.app).getNextStartedActivity());
    }
}
