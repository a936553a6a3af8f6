/*
 * Checks that the profile screen loads the member's fields from the server, shows the birth date
 * as month/day/year, and hands every shown value to the edit screen. Other tests check that an
 * unknown stored public id raises an alert and that a reply lost while stopped is asked for again
 * on return. Members are seeded through signedInMember, optionally with profile fields. Each test
 * waits for the overlay to hide or an alert to appear, because loading is asynchronous.
 */
package com.galrilin.giorgis.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.galrilin.giorgis.android.R;
import com.google.gson.JsonObject;

import java.util.GregorianCalendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MemberProfileActivityTest extends ScreenTestBase {

    @Test
    public void showsTheMemberFromTheServerAndEditPassesTheFieldsOn() throws Exception {
        // Keys follow the server's member JSON; name, middleName and lastName appear in the first,
        // father and grandfather name views.
        JsonObject fields = new JsonObject();
        fields.addProperty("name", "Abebe");
        fields.addProperty("middleName", "Kebede");
        fields.addProperty("lastName", "Tesfaye");
        fields.addProperty("gender", "Male");
        // GregorianCalendar months start at zero, so month 2 is March; the date is sent as epoch
        // milliseconds in the default time zone and shows as "03/25/1990".
        fields.addProperty("dateOfBirth", new GregorianCalendar(1990, 2, 25).getTimeInMillis());
        fields.addProperty("phoneNumber", "0911223344");
        fields.addProperty("email", "abebe@club.et");
        fields.addProperty("membershipLevel", "Gold");
        fields.addProperty("oldMemberId", "M-100");
        rule.signedInMember("abebe", "secret1", fields);

        MemberProfileActivity profile = Robolectric.buildActivity(MemberProfileActivity.class).setup().get();
        rule.waitFor(() -> profile.findViewById(R.id.progressBarHolder).getVisibility() == View.GONE);

        assertEquals("Abebe", text(profile, R.id.txtFirstName));
        assertEquals("Kebede", text(profile, R.id.txtFatherName));
        assertEquals("Tesfaye", text(profile, R.id.txtGrandFatherName));
        assertEquals("Male", text(profile, R.id.txtGender));
        assertEquals("03/25/1990", text(profile, R.id.txtDob));
        assertEquals("0911223344", text(profile, R.id.txtPhoneNumber));
        assertEquals("abebe@club.et", text(profile, R.id.txtEmail));
        assertEquals("Gold", text(profile, R.id.txtMembershipLevel));
        assertEquals("M-100", text(profile, R.id.txtMemberId));

        profile.findViewById(R.id.btnEdit).performClick();
        // The edit screen gets the same displayed strings, including the formatted date, under
        // snake_case extra keys, and the profile screen finishes as it opens.
        Intent edit = started(ProfileUpdateActivity.class);
        assertEquals("Abebe", edit.getStringExtra("first_name"));
        assertEquals("Kebede", edit.getStringExtra("father_name"));
        assertEquals("Tesfaye", edit.getStringExtra("last_name"));
        assertEquals("Male", edit.getStringExtra("gender"));
        assertEquals("0911223344", edit.getStringExtra("phone_number"));
        assertEquals("03/25/1990", edit.getStringExtra("date_of_birth"));
        assertEquals("abebe@club.et", edit.getStringExtra("email"));
        assertEquals("Gold", edit.getStringExtra("membership_level"));
        assertEquals("M-100", edit.getStringExtra("old_member_id"));
        assertTrue(profile.isFinishing());
    }

    @Test
    public void aMemberTheServerDoesNotKnowAlertsTheFailure() throws Exception {
        rule.signedInMember("abebe", "secret1");
        // Replacing the stored public id after sign-in keeps the token valid but points the
        // request at a member the server lacks.
        rule.preferences().edit().putString("publicId", "no-such-member").commit();

        MemberProfileActivity profile = Robolectric.buildActivity(MemberProfileActivity.class).setup().get();
        rule.waitFor(() -> alert() != null);

        assertEquals("Failed to fetch the member!", alert());
        assertEquals(View.GONE, profile.findViewById(R.id.progressBarHolder).getVisibility());
    }

    @Test
    public void aReplyLostWhileStoppedIsAskedForAgainOnReturn() throws Exception {
        rule.signedInMember("abebe", "secret1");
        ActivityController<MemberProfileActivity> controller;
        // Holding the server's lock keeps the reply back until the screen has paused and stopped.
        synchronized (rule.server) { // the stand-in answers under this lock, so after the stop
            controller = Robolectric.buildActivity(MemberProfileActivity.class).setup().pause().stop();
        }
        Ui.settle();

        MemberProfileActivity profile = controller.restart().resume().get();
        rule.waitFor(() -> profile.findViewById(R.id.progressBarHolder).getVisibility() == View.GONE);
        // A first name shown after the overlay hides means the profile was fetched again after
        // resume.
        assertEquals("Abebe", text(profile, R.id.txtFirstName));
    }
}
