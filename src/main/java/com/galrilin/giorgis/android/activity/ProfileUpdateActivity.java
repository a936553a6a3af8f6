/*
 * Lets the current member edit their profile. onCreate fills the form from intent extras and the
 * locally stored membership levels, a date picker fragment writes the chosen birth date into both
 * the text field and dob, and the update button validates the form, builds a
 * MemberRegistrationRequest and hands it to the API service behind a progress overlay. The result
 * arrives asynchronously on the event bus, which is registered in onResume and unregistered in
 * onStop or onDestroy. The two subscriber methods hide the overlay and report the outcome; on
 * success the returned name is saved to preferences and the screen moves to HomeActivity.
 */
package com.galrilin.giorgis.android.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;
import com.galrilin.giorgis.android.R;
import com.galrilin.giorgis.android.events.ActionFailureEvent;
import com.galrilin.giorgis.android.events.MemberUpdateSuccessEvent;
import com.galrilin.giorgis.android.model.MemberRegistrationRequest;
import com.galrilin.giorgis.android.model.MembershipLevel;
import com.galrilin.giorgis.android.utils.SublimePickerFragment;
import com.squareup.otto.Subscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * localDataProvider, preferences, giorgisApiService, mBus and dialogBuilder are not declared here,
 * so they come from MainActivity.
 */
public class ProfileUpdateActivity extends MainActivity{

    FrameLayout progressBarHolder;
    AlphaAnimation inAnimation;
    AlphaAnimation outAnimation;

    private Button btnUpdate;
    private EditText txtName, txtFatherName;
    private EditText txtLastName, txtEmail, txtPhoneNumber;
    private EditText txtDateofBirth, txtOldMemberId;
    private Spinner spMembershipLevel, spGender;
    private SelectedDate mSelectedDate;
    SublimePickerFragment pickerFrag;
    /**
     * Set only by the picker callback, so it stays null when the user never picks a date, even
     * though the text field shows the prefilled date from the intent.
     */
    private Date dob;

    /**
     * Keeps bus register and unregister calls paired across onResume, onStop and onDestroy.
     */
    private boolean isBusRegistered;

    /**
     * The fragment calls this when the user confirms a choice; range picking is turned off in
     * getOptions, so the first date is the whole selection.
     */
    SublimePickerFragment.Callback mFragmentCallback = new SublimePickerFragment.Callback() {
        @Override
        public void onCancelled() { }
        @Override
        public void onDateTimeRecurrenceSet(SelectedDate selectedDate,
                                            int hourOfDay, int minute,
                                            SublimeRecurrencePicker.RecurrenceOption recurrenceOption,
                                            String recurrenceRule) {
            mSelectedDate = selectedDate;
            dob = mSelectedDate.getFirstDate().getTime();
            // The field shows day/month/year, e.g. 5 March 1990 becomes "05/03/1990", while dob
            // keeps the full Date for the request.
            txtDateofBirth.setText(new SimpleDateFormat("dd/MM/yyyy").format(mSelectedDate.getFirstDate().getTime()));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_profile);

        progressBarHolder = findViewById(R.id.progressBarHolder);
        btnUpdate = findViewById(R.id.btn_update);
        spMembershipLevel = findViewById(R.id.sp_membership_level);
        spGender = findViewById(R.id.sp_gender);
        txtName = findViewById(R.id.txt_name);
        txtFatherName = findViewById(R.id.father_name);
        txtLastName = findViewById(R.id.last_name);
        txtPhoneNumber = findViewById(R.id.txt_phone_number);
        txtEmail = findViewById(R.id.txt_email);
        txtDateofBirth = findViewById(R.id.txtDob);
        txtOldMemberId = findViewById(R.id.txt_old_member_id);
        String firstName = getIntent().getStringExtra("first_name");
        String fatherName = getIntent().getStringExtra("father_name");
        String lastName = getIntent().getStringExtra("last_name");
        String gender = getIntent().getStringExtra("gender");
        String phoneNumber = getIntent().getStringExtra("phone_number");
        String dateOfBirth = getIntent().getStringExtra("date_of_birth");
        String email = getIntent().getStringExtra("email");
        String membershipLevel = getIntent().getStringExtra("membership_level");
        String oldMemberId = getIntent().getStringExtra("old_member_id");
        List<String> membershipLevels = new ArrayList<>();
        // If no levels are stored (null or empty), the spinner holds only the placeholder, so
        // every update attempt stops at the membership check.
        List<MembershipLevel> levels = localDataProvider.getMembershipLevel();
        // The placeholder at index 0 is what the update's membership check looks for.
        membershipLevels.add("Select Membership Level");
        if(levels!=null && !levels.isEmpty()){
            for(MembershipLevel level: levels){
                membershipLevels.add(level.getName());
            }
        }
        ArrayAdapter<String> levelAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, membershipLevels);
        spMembershipLevel.setAdapter(levelAdapter);
        txtName.setText(firstName);
        txtFatherName.setText(fatherName);
        txtLastName.setText(lastName);
        txtPhoneNumber.setText(phoneNumber);
        txtDateofBirth.setText(dateOfBirth);
        txtEmail.setText(email);
        txtOldMemberId.setText(oldMemberId);
        // Matches the gender extra ignoring case against the spinner entries. A null or unknown
        // value matches nothing and leaves the default selection. The loop does not stop at a
        // match, so the last matching entry wins.
        for(int i=0; i<spGender.getCount(); i++){
            if(((String)spGender.getItemAtPosition(i)).equalsIgnoreCase(gender)){
                spGender.setSelection(i);
            }
        }
        // Same matching for the membership level against the names loaded above.
        for(int i=0; i<spMembershipLevel.getCount(); i++){
            if(((String)spMembershipLevel.getItemAtPosition(i)).equalsIgnoreCase(membershipLevel)){
                spMembershipLevel.setSelection(i);
            }
        }

        // Not focusable, so tapping does not open the keyboard and instead reaches the click
        // listener that opens the picker.
        txtDateofBirth.setFocusable(false);
        txtDateofBirth.setClickable(true);
        txtDateofBirth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment and its arguments are built once and reused; later taps only show
                // it again.
                if(pickerFrag==null) {
                    pickerFrag = new SublimePickerFragment();
                    pickerFrag.setCallback(mFragmentCallback);
                    // Options
                    Pair<Boolean, SublimeOptions> optionsPair = getOptions();

                    if (!optionsPair.first) { // If options are not valid
                        Toast.makeText(ProfileUpdateActivity.this, "No pickers activated",
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Valid options
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("SUBLIME_OPTIONS", optionsPair.second);
                    pickerFrag.setArguments(bundle);
                }
                pickerFrag.setStyle(SublimePickerFragment.STYLE_NO_TITLE, 0);
                pickerFrag.show(getSupportFragmentManager(), "SUBLIME_PICKER");
            }
        });

        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order: membership level, validate() for email and phone,
                // name, father name, then gender. Each failure shows one dialog and stops before
                // any request is built.
                if(spMembershipLevel.getSelectedItem().toString().equals("Select Membership Level")){
                    showAlertMsg(getString(R.string.app_name), "Please select membership level.");
                    return;
                }
                if(!validate()) {
                    return;
                }
                // Only an exactly empty string is rejected; text made of spaces passes.
                if(txtName.getText().toString().equals("")){
                    showAlertMsg(getString(R.string.app_name), "Please enter name.");
                    return;
                }
                if(txtFatherName.getText().toString().equals("")){
                    showAlertMsg(getString(R.string.app_name), "Please enter father name.");
                    return;
                }
                if(spGender.getSelectedItem().toString().equals("Select Gender")){
                    showAlertMsg(getString(R.string.app_name), "Please select gender.");
                    return;
                }

                // Falls back to an empty string when no publicId is stored.
                String publicId = preferences.getString("publicId", "");
                MemberRegistrationRequest request = new MemberRegistrationRequest();
                request.setPublicId(publicId);
                request.setName(txtName.getText().toString());
                request.setMiddleName(txtFatherName.getText().toString());
                request.setLastName(txtLastName.getText().toString());
                // Sent as epoch milliseconds, or null when no date was picked in this session.
                request.setDateOfBirth(dob != null ? dob.getTime() : null);
                request.setGender(spGender.getSelectedItem().toString());
                request.setMembershipLevel(spMembershipLevel.getSelectedItem().toString());
                request.setPhoneNumber(txtPhoneNumber.getText().toString());
                request.setEmail(txtEmail.getText().toString());
                request.setOldMemberId(txtOldMemberId.getText().toString());
                // The overlay fades in over 200 ms and is hidden again only by one of the two
                // subscriber methods.
                inAnimation = new AlphaAnimation(0f, 1f);
                inAnimation .setDuration(200);
                progressBarHolder.setAnimation(inAnimation);
                progressBarHolder.setVisibility(View.VISIBLE);
                giorgisApiService.memberUpdate(request);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because onStop unregisters, the flag lets the next onResume register again. Events
        // posted while the activity is stopped reach no handler here.
        if(!isBusRegistered){
            mBus.register(this);
            isBusRegistered = true;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        if(isBusRegistered){
            mBus.unregister(this);
            isBusRegistered = false;
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Covers the case where onStop did not run first; the flag turns a second unregister into
        // a no-op.
        if(isBusRegistered){
            mBus.unregister(this);
            isBusRegistered = false;
        }
        super.onDestroy();
    }

    @Subscribe
    public void onMemberUpdateSuccess(MemberUpdateSuccessEvent event) {
        outAnimation = new AlphaAnimation(1f, 0f);
        outAnimation.setDuration(200);
        progressBarHolder.setAnimation(outAnimation);
        progressBarHolder.setVisibility(View.GONE);
        if(event.getRegistrationResponse()==null){
            showAlertMsg(getString(R.string.app_name), "Failed to update profile!");
            return;
        }
        if(event.getRegistrationResponse().getName()!=null) {
            preferences.edit().putString("fullName", event.getRegistrationResponse().getName()).commit();
            showAlertMsg(getString(R.string.app_name), "Profile successfully Updated!");
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }else {
            showAlertMsg(getString(R.string.app_name), "Failed to update profile!");
        }
    }

    @Subscribe
    public void onMemberUpdateFailure(ActionFailureEvent event) {
        outAnimation = new AlphaAnimation(1f, 0f);
        outAnimation.setDuration(200);
        progressBarHolder.setAnimation(outAnimation);
        progressBarHolder.setVisibility(View.GONE);
        if(event==null || event.getMessage()==null){
            return;
        }else
            showAlertMsg(getString(R.string.app_name), "Failed to update profile!");
    }

    @Override
    public AlertDialog.Builder showAlertMsg(String title, String msg){
        dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setNeutralButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(msg);
        dialogBuilder.show();
        return dialogBuilder;
    }

    /**
     * Shows a dialog for the first problem it finds and returns false; returns true when both
     * checks pass.
     */
    private boolean validate(){
        if(!txtEmail.getText().toString().equals("")){
            if(!txtEmail.getText().toString().matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+")){
                showAlertMsg(getString(R.string.app_name), "Please enter valid email address.");
                return false;
            }
        }
        // The phone is rejected only when it is not exactly ten digits and is also shorter than
        // ten characters. An empty field (length 0) or "12345" is rejected, while an 11-digit
        // number or any ten-character text passes.
        if(!txtPhoneNumber.getText().toString().matches("[0-9]{10}")){
            if(txtPhoneNumber.getText().toString().length()<10){
                showAlertMsg(getString(R.string.app_name), "Please enter valid 10 digit phone number.");
                return false;
            }
        }
        return true;
    }

    /**
     * Configures a single-date picker with no time or recurrence view; the first element of the
     * pair is always true.
     */
    Pair<Boolean, SublimeOptions> getOptions() {
        SublimeOptions options = new SublimeOptions();
        options.setPickerToShow(SublimeOptions.Picker.DATE_PICKER);
        // Date picker only
        options.setDisplayOptions(SublimeOptions.ACTIVATE_DATE_PICKER);
        options.setCanPickDateRange(false);

        return new Pair<>(true, options);
    }
}
