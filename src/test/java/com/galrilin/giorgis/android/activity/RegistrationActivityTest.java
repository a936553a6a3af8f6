/*
 * Robolectric tests of the sign-up form; before each test the lookup lists are stored and the form
 * is built. submit() clears the last alert before clicking, so each message it returns belongs to
 * that click. The tests check the membership spinner's items and the full order of the validation
 * rules. They also follow a picked birth date through to the server record and the stored session,
 * and check that the server's message is shown for a user name already taken.
 */
package com.galrilin.giorgis.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import com.galrilin.giorgis.android.AppRule;
import com.galrilin.giorgis.android.R;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegistrationActivityTest {
    @Rule
    public final AppRule rule = new AppRule();

    private RegistrationActivity form;

    /** The splash screen stores the lookup lists the form reads, as on a real start. */
    @Before
    public void storeLookupsAndOpenTheForm() throws Exception {
        rule.storeLookupLists();
        form = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
    }

    private void set(int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    private Spinner spinner(int id) {
        return (Spinner) form.findViewById(id);
    }

    /** Submits and returns the alert's message, or null when none was shown. */
    private String submit() {
        // Without this reset, a click that shows no alert would still return the previous alert's
        // message.
        org.robolectric.shadows.ShadowAlertDialog.reset();
        form.findViewById(R.id.btn_open_home).performClick();
        return Ui.alert();
    }

    private void fillValidForm(String username) {
        // Position 3 is Gold: the placeholder is at 0, followed by Supporter, Silver and Gold, as
        // the spinner test shows.
        spinner(R.id.sp_membership_level).setSelection(3);
        set(R.id.txt_email, "abebe@example.com");
        set(R.id.txt_phone_number, "0911223344");
        set(R.id.txt_name, "Abebe");
        set(R.id.father_name, "Kebede");
        set(R.id.last_name, "Tesfaye");
        // Position 0 counts as no gender chosen, as the validation test shows, so position 1 is a
        // real choice.
        spinner(R.id.sp_gender).setSelection(1);
        set(R.id.txt_username, username);
        set(R.id.txt_password, "secret1");
        set(R.id.txt_retype_password, "secret1");
    }

    @Test
    public void membershipSpinnerListsTheStoredLevelsAfterItsPlaceholder() {
        SpinnerAdapter adapter = spinner(R.id.sp_membership_level).getAdapter();
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add(adapter.getItem(i));
        }
        // The first item is the form's own placeholder constant, followed by the stored levels in
        // their stored order.
        assertEquals(Arrays.asList(RegistrationActivity.SELECT_MEMBERSHIP_LEVEL,
                "Supporter", "Silver", "Gold", "Lifetime"), items);
    }

    @Test
    public void validationAlertsComeInOrderAndSendNothing() throws Exception {
        // Each step fixes only the field the previous alert named, so each next alert proves the
        // check order: level, email, phone, the three names, gender, user name, password,
        // confirmation, match, then lengths.
        assertEquals("Please select membership level.", submit());
        spinner(R.id.sp_membership_level).setSelection(1);
        set(R.id.txt_email, "abebe@example");
        assertEquals("Please enter valid email address.", submit());
        set(R.id.txt_email, "");                            // email is optional
        set(R.id.txt_phone_number, "091122334");
        assertEquals("Please enter valid 10 digit phone number.", submit());
        set(R.id.txt_phone_number, "0911223344");
        assertEquals("Please enter name.", submit());
        set(R.id.txt_name, "Abebe");
        assertEquals("Please enter father name.", submit());
        set(R.id.father_name, "Kebede");
        assertEquals("Please enter last name.", submit());
        set(R.id.last_name, "Tesfaye");
        assertEquals("Please select gender.", submit());
        spinner(R.id.sp_gender).setSelection(2);
        assertEquals("Please enter user name.", submit());
        set(R.id.txt_username, "ab");
        assertEquals("Please enter password.", submit());
        set(R.id.txt_password, "12345");
        assertEquals("Please confirm password.", submit());
        set(R.id.txt_retype_password, "54321");
        // The match is checked before any length rule, so a pair of five-character passwords that
        // differ fails on the mismatch first.
        assertEquals("new passwords should match with confirm password", submit());
        set(R.id.txt_retype_password, "12345");
        // User name length is checked before password length, and two characters falls under the
        // minimum of three.
        assertEquals("user name size should not be less than 3.", submit());
        set(R.id.txt_username, "abebe");
        // A five-character password fails below the 6 to 20 range; the 21-character pair below
        // fails above it, so both ends of the range are exercised.
        assertEquals("password size must be between 6 and 20.", submit());
        set(R.id.txt_password, "123456789012345678901");
        set(R.id.txt_retype_password, "123456789012345678901");
        assertEquals("password size must be between 6 and 20.", submit());

        // Ui.settle gives any request that might have been sent time to finish before the test
        // checks that nothing started and no account exists.
        Ui.settle();
        assertNull(Ui.started());
        assertTrue(rule.signIn("abebe", "12345").has("apierror")); // nobody was registered
    }

    @Test
    public void aPickedBirthDateShowsAndSignUpOpensTheWelcomeScreen() throws Exception {
        form.findViewById(R.id.txtDob).performClick();
        // The click shows the date picker fragment, and idling the main looper runs the fragment
        // transaction so its dialog exists.
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) form.pickerFrag.getDialog();
        // DatePicker months count from zero, so month 2 is the third month and the field shows 03
        // in day/month/year form.
        picker.updateDate(2000, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling again delivers the positive button's date-set callback to the form.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("05/03/2000", ((EditText) form.findViewById(R.id.txtDob)).getText().toString());

        fillValidForm("abebe");
        assertNull(submit());
        // Sign-up goes through the server asynchronously. peek waits for the started activity
        // without consuming it, so Ui.started below still sees it.
        rule.waitFor(() -> Ui.peek() != null);

        assertEquals(NotificationOnStartActivity.class.getName(), Ui.started());
        assertTrue(form.isFinishing());
        // The form stores the new member's publicId and username in preferences, and a fresh
        // sign-in must return the same publicId.
        String publicId = rule.preferences().getString("publicId", "");
        assertEquals("abebe", rule.preferences().getString("username", ""));
        JsonObject session = rule.signIn("abebe", "secret1");
        assertEquals(publicId, session.get("publicId").getAsString());
        // The member record is fetched with the new session's access token, which shows that the
        // chosen level and birth date reached the server.
        JsonObject member = rule.call("/member/" + publicId, null, session.get("accessToken").getAsString());
        assertEquals("Gold", member.get("membershipLevel").getAsString());
        // The server returns the birth date as epoch milliseconds, which is formatted back to
        // day/month/year for the comparison.
        assertEquals("05/03/2000", new SimpleDateFormat("dd/MM/yyyy")
                .format(new Date(member.get("dateOfBirth").getAsLong())));
    }

    @Test
    public void aTakenUserNameShowsTheServersMessage() throws Exception {
        // Registering the same user name first makes the server reject the form's sign-up.
        rule.registeredMember("abebe", "other1");
        fillValidForm("abebe");
        form.findViewById(R.id.btn_open_home).performClick();
        // This alert comes from the server's reply, not from validation, so it appears only after
        // the request returns.
        rule.waitFor(() -> Ui.alert() != null);

        assertEquals("User name is already taken.", Ui.alert());
        assertNull(Ui.started());
        assertFalse(form.isFinishing());
    }
}
