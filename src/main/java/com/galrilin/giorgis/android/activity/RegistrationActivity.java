/*
 * Collects a new member's sign-up form, checks it one field at a time, and sends a
 * MemberRegistrationRequest through the injected GiorgisApiService. The answer does not come back
 * as a return value but later as an event on the Otto bus. onCreate fills the membership spinner
 * from LocalDataProvider and wires the sign-in link, the date-of-birth picker and the submit
 * button. The bus handlers run only while onResume's registration is in place. They hide the
 * progress overlay shown at submit time, and on success they store the member's details in
 * ObscuredSharedPreferences and move on to NotificationOnStartActivity.
 */
package com.galrilin.giorgis.android.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Pair;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;
import com.galrilin.giorgis.android.GiorgisApplication;
import com.galrilin.giorgis.android.R;
import com.galrilin.giorgis.android.core.ObscuredSharedPreferences;
import com.galrilin.giorgis.android.events.MemberRegistrationSuccessEvent;
import com.galrilin.giorgis.android.events.RegistrationFailureEvent;
import com.galrilin.giorgis.android.model.MemberRegistrationRequest;
import com.galrilin.giorgis.android.model.MembershipLevel;
import com.galrilin.giorgis.android.provider.LocalDataProvider;
import com.galrilin.giorgis.android.service.GiorgisApiService;
import com.galrilin.giorgis.android.utils.SublimePickerFragment;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class RegistrationActivity extends AppCompatActivity {
    /**
     * Title of each alert this activity shows.
     */
    public static final String GIORGIS_APP = "GIORGIS-APP";
    /**
     * Placeholder at spinner index 0. The submit handler compares the selected text against it, so
     * a real level whose name equals this text would count as no selection.
     */
    public static final String SELECT_MEMBERSHIP_LEVEL = "Select Membership Level";
    @Inject
    protected Bus mBus;
    /**
     * Keeps bus register and unregister calls paired across onResume, onStop and onDestroy, so
     * each unregister follows a register on this instance.
     */
    private boolean isBusRegistered;

    @Inject
    protected LocalDataProvider localDataProvider;

    @Inject
    protected GiorgisApiService giorgisApiService;

    @Inject
    ObscuredSharedPreferences preferences;

    /**
     * Made visible while a sign-up request is outstanding, and hidden again by either bus handler.
     */
    FrameLayout progressBarHolder;

    private EditText txtName;
    private EditText txtFatherName;
    private EditText txtLastName;
    private EditText txtPhoneNumber;
    private EditText txtEmail;
    private EditText txtDateofBirth;
    private EditText txtOldMemberId;
    private EditText txtUserName;
    private EditText txtPassword;
    private EditText txtReTypePassword;
    private TextView txtSignIn;
    private Button btnOpenHome;

    private Spinner spMembershipLevel;
    private Spinner spGender;

    AlertDialog.Builder dialogBuilder;

    AlphaAnimation inAnimation;
    AlphaAnimation outAnimation;
    SublimePickerFragment pickerFrag;

    private SelectedDate mSelectedDate;
    /**
     * Written only by the picker callback. If no date is picked it stays null, and the request
     * then carries a null date of birth.
     */
    private Date dob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);

        // Injection must happen before the spinner is built, because localDataProvider is read a
        // few lines below.
        GiorgisApplication.component().inject(this);

        progressBarHolder = findViewById(R.id.progressBarHolder);
        txtSignIn = findViewById(R.id.reg_sign_in);
        btnOpenHome = findViewById(R.id.btn_open_home);

        spMembershipLevel = findViewById(R.id.sp_membership_level);
        spGender = findViewById(R.id.sp_gender);

        txtName = findViewById(R.id.txt_name);
        txtFatherName = findViewById(R.id.father_name);
        txtLastName = findViewById(R.id.last_name);
        txtPhoneNumber = findViewById(R.id.txt_phone_number);
        txtEmail = findViewById(R.id.txt_email);
        txtDateofBirth = findViewById(R.id.txtDob);
        txtOldMemberId = findViewById(R.id.txt_old_member_id);
        txtUserName = findViewById(R.id.txt_username);
        txtPassword = findViewById(R.id.txt_password);
        txtReTypePassword = findViewById(R.id.txt_retype_password);

        List<String> spinnerArray =  new ArrayList<>();
        // For levels named Gold and Silver the spinner shows the placeholder, Gold, Silver, in
        // that order, so index 0 is never a real level.
        List<MembershipLevel> membershipLevelList = localDataProvider.getMembershipLevel();
        // set 0 index string to SELECT_MEMBERSHIP_LEVEL
        spinnerArray.add(0, SELECT_MEMBERSHIP_LEVEL);
        // A null or empty list leaves only the placeholder, so the submit button can only show the
        // membership alert.
        if(membershipLevelList != null && membershipLevelList.size()>0) {
            for (MembershipLevel membershipLevel : membershipLevelList) {
                spinnerArray.add(membershipLevel.getName());
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
            this, android.R.layout.simple_spinner_item, spinnerArray);
        spMembershipLevel.setAdapter(adapter);


        txtSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent loginIntent = new Intent(RegistrationActivity.this, LoginActivity.class);
                startActivity(loginIntent);
            }
        });

        // Not focusable, so the keyboard does not open on this field. A click opens the date
        // picker instead, and the text is set only by the picker callback.
        txtDateofBirth.setFocusable(false);
        txtDateofBirth.setClickable(true);
        txtDateofBirth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment, its callback and its options bundle are set up on the first click
                // only. Later clicks reshow the same instance with the same arguments.
                if (pickerFrag == null) {
                    pickerFrag = new SublimePickerFragment();
                    pickerFrag.setCallback(mFragmentCallback);

                    // Options
                    Pair<Boolean, SublimeOptions> optionsPair = getOptions();

                    if (!optionsPair.first) { // If options are not valid
                        Toast.makeText(RegistrationActivity.this, "No pickers activated",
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

        btnOpenHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Membership is checked before validate(), so a missing level is reported ahead of
                // any email or phone error.
                if(spMembershipLevel.getSelectedItem().toString().equals(SELECT_MEMBERSHIP_LEVEL)) {
                    showAlertMsg(GIORGIS_APP,"Please select membership level.");
                } else if (validate()) {
                    if (txtName.getText().toString().equals(""))
                        showAlertMsg(GIORGIS_APP,"Please enter name.");
                    else if (txtFatherName.getText().toString().equals(""))
                        showAlertMsg(GIORGIS_APP,"Please enter father name.");
                    else if (txtLastName.getText().toString().equals(""))
                        showAlertMsg(GIORGIS_APP,"Please enter last name.");
                    else if (spGender.getSelectedItem().toString().equals("Select Gender"))
                        showAlertMsg(GIORGIS_APP,"Please select gender.");
                    else if (txtUserName.getText().toString().equals(""))
                        showAlertMsg(GIORGIS_APP,"Please enter user name.");
                    else if (txtPassword.getText().toString().equals(""))
                        showAlertMsg(GIORGIS_APP,"Please enter password.");
                    else if (txtReTypePassword.getText().toString().equals(""))
                        showAlertMsg(GIORGIS_APP,"Please confirm password.");
                    else if (!txtPassword.getText().toString().equals(txtReTypePassword.getText().toString())){
                        showAlertMsg(GIORGIS_APP, "new passwords should match with confirm password");
                    }
                    else if (txtReTypePassword.getText().toString().equals(""))
                        showAlertMsg(GIORGIS_APP,"password size must be between 6 and 20.");
                    else if (txtUserName.getText().length() < 4)
                        showAlertMsg(GIORGIS_APP,"user name size should not be less than 3.");
                    else if (txtPassword.getText().length() < 6 || txtPassword.getText().length() > 20)
                        showAlertMsg(GIORGIS_APP,"password size must be between 6 and 20.");
                    else {
                        MemberRegistrationRequest memberSignupRequest = new MemberRegistrationRequest();
                        memberSignupRequest.setName(txtName.getText().toString());
                        memberSignupRequest.setMiddleName(txtFatherName.getText().toString());
                        memberSignupRequest.setLastName(txtLastName.getText().toString());
                        // Sent as milliseconds since the epoch, from Date.getTime().
                        memberSignupRequest.setDateOfBirth(dob != null ? dob.getTime():null);
                        // Gender and level are sent as the spinners' display text, not as ids or
                        // indexes.
                        memberSignupRequest.setGender(spGender.getSelectedItem().toString());
                        memberSignupRequest.setMembershipLevel(spMembershipLevel.getSelectedItem().toString());
                        memberSignupRequest.setPhoneNumber(txtPhoneNumber.getText().toString());
                        memberSignupRequest.setEmail(txtEmail.getText().toString());
                        memberSignupRequest.setOldMemberId(txtOldMemberId.getText().toString());
                        memberSignupRequest.setUsername(txtUserName.getText().toString());
                        memberSignupRequest.setPassword(txtPassword.getText().toString());

                        // The 200 ms fade-in starts here, and the overlay stays up until one of
                        // the bus handlers hides it.
                        inAnimation = new AlphaAnimation(0f, 1f);
                        inAnimation .setDuration(200);
                        progressBarHolder.setAnimation(inAnimation );
                        progressBarHolder.setVisibility(View.VISIBLE);
                        // submit the registration request
                        giorgisApiService.memberSignUp(memberSignupRequest);
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration starts in onResume and ends in onStop, so events still arrive while the
        // activity is paused. A response that comes while the activity is stopped is not delivered
        // to it.
        if (!isBusRegistered) {
            // we need to call register in every activity that requires subscribed events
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
        if (isBusRegistered) {
            mBus.unregister(this);
            isBusRegistered = false;
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // If onStop already unregistered, the cleared flag makes this a no-op, so unregister never
        // runs twice for one register.
        if (isBusRegistered) {
            mBus.unregister(this);
            isBusRegistered = false;
        }
        super.onDestroy();
    }

    /**
     * Runs on a MemberRegistrationSuccessEvent posted to the bus, which carries the server's
     * registration response.
     */
    @Subscribe
    public void onGetRegistrationSuccess(MemberRegistrationSuccessEvent event) {

        // Hide progressBar when the registration response arrives
        outAnimation = new AlphaAnimation(1f, 0f);
        outAnimation.setDuration(200);
        progressBarHolder.setAnimation(outAnimation);
        progressBarHolder.setVisibility(View.GONE);

        // The overlay is hidden before this check, so a null response still clears it but returns
        // without any message.
        if (event.getRegistrationResponse() == null) {
            return;
        }

        // Status 1 is the only value treated as success; any other value shows a generic failure
        // alert. On success each preference key gets its own edit() and commit(), a synchronous
        // write per key, before the next screen starts.
        if(event.getRegistrationResponse().getStatus() == 1){
            // store member details in shared preference
            preferences.edit().putString("publicId", event.getRegistrationResponse().getPublicId()).commit();
            preferences.edit().putString("username", event.getRegistrationResponse().getUserName()).commit();
            preferences.edit().putString("fullName", event.getRegistrationResponse().getName()).commit();
            preferences.edit().putString("memberStatus", event.getRegistrationResponse().getMemberStatus()).commit();
            //Go to the notification page after successful registration
            Intent intent = new Intent(this, NotificationOnStartActivity.class);
            startActivity(intent);
            // Removes the form from the back stack, so Back on the notification page does not
            // return to it.
            finish();
        } else {
            showAlertMsg(GIORGIS_APP,"Failed to register member!");
        }
    }

    /**
     * Runs on a RegistrationFailureEvent from the bus and hides the overlay the same way the
     * success handler does.
     */
    @Subscribe
    public void onRegistrationFailure(RegistrationFailureEvent event) {
        // Hide progressBar when registration failed
        outAnimation = new AlphaAnimation(1f, 0f);
        outAnimation.setDuration(200);
        progressBarHolder.setAnimation(outAnimation);
        progressBarHolder.setVisibility(View.GONE);

        // When the event or its message is null, the overlay is still hidden but no alert appears.
        if(event != null && event.getMessage() != null) {
            showAlertMsg(GIORGIS_APP,event.getMessage());
        }
    }

    /**
     * Builds and shows a new dialog on each call and keeps its builder in dialogBuilder, replacing
     * the previous one. The OK button only dismisses the dialog.
     */
    public AlertDialog.Builder showAlertMsg(String title, String msg) {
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
     * Email is optional and checked only when the field is not empty; the phone number is always
     * required. Returns false after showing the matching alert.
     */
    private boolean validate(){
        if(!txtEmail.getText().toString().equals("")) {
            String emailRegEx = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+";
            if (!txtEmail.getText().toString().matches(emailRegEx)) {
                showAlertMsg(GIORGIS_APP,"Please enter valid email address.");
                return false;
            }
        }

        // Exactly ten digits and nothing else, so "5551234567" passes while "555-123-4567",
        // "+15551234567" or a nine-digit number fail.
        String phoneRegEx = "[0-9]{10}";
        if (!txtPhoneNumber.getText().toString().matches(phoneRegEx)) {
            showAlertMsg(GIORGIS_APP,"Please enter valid 10 digit phone number.");
            return false;
        }
        return true;
    }

    //Callback called from sublime date picker
    SublimePickerFragment.Callback mFragmentCallback = new SublimePickerFragment.Callback() {
        @Override
        public void onCancelled() {
        }

        @Override
        public void onDateTimeRecurrenceSet(SelectedDate selectedDate,
                int hourOfDay, int minute,
                SublimeRecurrencePicker.RecurrenceOption recurrenceOption,
                String recurrenceRule) {
            // Only the first date of the selection is kept. The hour, minute and recurrence
            // arguments are ignored, since getOptions turns on only the date picker.
            mSelectedDate = selectedDate;
            dob = mSelectedDate.getFirstDate().getTime();
            // Uses the device's default time zone and locale, so 5 March 1990 shows as
            // "05/03/1990".
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            txtDateofBirth.setText(dateFormat.format(mSelectedDate.getFirstDate().getTime()));
        }
    };

    //Called to get required options from sublime for the date picker
    Pair<Boolean, SublimeOptions> getOptions() {
        // Turns on the date picker alone, for a single date rather than a range. The Boolean in
        // the pair is the validity flag that the click handler checks before it shows the
        // fragment.
        SublimeOptions options = new SublimeOptions();

        // Can enable pickers which are needed
        int displayOptions = SublimeOptions.ACTIVATE_DATE_PICKER;
         options.setPickerToShow(SublimeOptions.Picker.DATE_PICKER);
        options.setDisplayOptions(displayOptions);

        options.setCanPickDateRange(false);
        return new Pair<>(true, options);
    }
}
