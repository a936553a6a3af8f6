/*
 * Profile screen that loads the signed-in member's details and shows them in text views. onCreate
 * shows a progress overlay. onResume registers on the bus and, while the overlay is visible,
 * requests the member by the publicId stored in preferences. The bus later delivers either a
 * success event, which fills the fields, or a failure event, which shows an alert. Both hide the
 * overlay, which stops further requests on later resumes. The edit button copies the shown text
 * into extras for ProfileUpdateActivity and closes this screen.
 */
package com.galrilin.giorgis.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galrilin.giorgis.android.R;
import com.galrilin.giorgis.android.events.ActionFailureEvent;
import com.galrilin.giorgis.android.events.GetMemberSuccessEvent;
import com.galrilin.giorgis.android.utils.Utils;
import com.squareup.otto.Subscribe;

public class MemberProfileActivity extends MainActivity implements View.OnClickListener {
    private TextView txtFirstName;
    private TextView txtFatherName;
    private TextView txtGrandFatherName;
    private TextView txtGender;
    private TextView txtDob;
    private TextView txtPhoneNumber;
    private TextView txtEmail;
    private TextView txtMembershipLevel;
    private TextView txtMemberId;
    /**
     * Separate from MainActivity's private flag of the same name, so registration here is undone
     * only by this class's onStop and onDestroy.
     */
    private boolean isBusRegistered;
    private AppCompatButton btnEdit;

    /**
     * Pattern passed together with the birth date to Utils.convertDateToString.
     */
    String dateFormat = "MM/dd/yyyy";

    FrameLayout progressBarHolder;
    AlphaAnimation inAnimation;
    AlphaAnimation outAnimation;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the findViewById calls, because it builds the frame the views live in.
        // It also fills preferences and giorgisApiService, which onResume uses.
        setContentView(R.layout.activity_member_profile);
        this.txtFirstName = findViewById(R.id.txtFirstName);
        this.txtFatherName = findViewById(R.id.txtFatherName);
        this.txtGrandFatherName = findViewById(R.id.txtGrandFatherName);
        this.txtGender = findViewById(R.id.txtGender);
        this.txtPhoneNumber = findViewById(R.id.txtPhoneNumber);
        this.txtDob = findViewById(R.id.txtDob);
        this.txtEmail = findViewById(R.id.txtEmail);
        this.txtMemberId = findViewById(R.id.txtMemberId);
        this.txtMembershipLevel = findViewById(R.id.txtMembershipLevel);

        this.progressBarHolder = findViewById(R.id.progressBarHolder);

        this.btnEdit = findViewById(R.id.btnEdit);
        this.btnEdit.setOnClickListener(this);

        // Fades in over 200 ms. The overlay is visible from creation, and that visibility is what
        // makes onResume send the request.
        inAnimation = new AlphaAnimation(0f, 1f);
        inAnimation.setDuration(200);
        progressBarHolder.setAnimation(inAnimation);
        progressBarHolder.setVisibility(View.VISIBLE);
    }


    @Override
    public void onClick(View v) {
        if (this.btnEdit.getId() == v.getId()) {
            Intent editProfile = new Intent(MemberProfileActivity.this, ProfileUpdateActivity.class);
            // Extras carry the text as displayed, so the birth date goes in MM/dd/yyyy form and
            // untouched fields go with whatever text they still hold. The grandfather name travels
            // under the key last_name.
            editProfile.putExtra("first_name", this.txtFirstName.getText().toString());
            editProfile.putExtra("father_name", this.txtFatherName.getText().toString());
            editProfile.putExtra("last_name", this.txtGrandFatherName.getText().toString());
            editProfile.putExtra("gender", this.txtGender.getText().toString());
            editProfile.putExtra("phone_number", this.txtPhoneNumber.getText().toString());
            editProfile.putExtra("date_of_birth", this.txtDob.getText().toString());
            editProfile.putExtra("email", this.txtEmail.getText().toString());
            editProfile.putExtra("membership_level", this.txtMembershipLevel.getText().toString());
            editProfile.putExtra("old_member_id", this.txtMemberId.getText().toString());
            startActivity(editProfile);
            // Finishing means that returning from the editor does not land on this screen.
            finish();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Guarded so that a resume while already registered does not register twice.
        if (!isBusRegistered) {
            mBus.register(this);
            isBusRegistered = true;
        }
        // The reply comes over the bus, which only reaches registered subscribers, so the member is
        // asked for here. While the overlay shows, no reply has been handled: one that came while
        // the screen was stopped is lost, and the member is asked for again.
        if (progressBarHolder.getVisibility() == View.VISIBLE) {
            String id = this.preferences.getString("publicId", "");
            this.giorgisApiService.getMember(id);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override//unregister the event listener
    protected void onStop() {
        // Whichever of onStop and onDestroy runs first unregisters, and the flag makes the other
        // skip it. super.onStop then runs MainActivity's own cleanup.
        if (isBusRegistered) {
            mBus.unregister(this);
            isBusRegistered = false;
        }
        super.onStop();
    }

    @Override//unregister the event listener
    protected void onDestroy() {
        if (isBusRegistered) {
            mBus.unregister(this);
            isBusRegistered = false;
        }

        super.onDestroy();
    }


    /**
     * Same values as MainActivity's defaults, stated again for this screen.
     */
    @Override
    protected boolean requiresAuthentication() {
        return true;
    }


    @Override
    protected boolean useDrawerToggle() {
        return false;
    }

    @Override
    protected boolean useToolbar() {
        return true;
    }

    @Subscribe
    public void onMemberProfileSuccess(GetMemberSuccessEvent event) {


        // The overlay is hidden before the event is checked. So a null event or response still
        // ends loading and blocks a new request on the next resume, and the fields keep their
        // earlier text.
        outAnimation = new AlphaAnimation(1f, 0f);
        outAnimation.setDuration(200);
        progressBarHolder.setAnimation(outAnimation);
        progressBarHolder.setVisibility(View.GONE);
        if (event != null && event.getRegistrationResponse() != null) {
            this.txtMembershipLevel.setText(event.getRegistrationResponse().getMembershipLevel());
            this.txtFirstName.setText(event.getRegistrationResponse().getName());
            this.txtFatherName.setText(event.getRegistrationResponse().getMiddleName());
            this.txtGrandFatherName.setText(event.getRegistrationResponse().getLastName());
            this.txtGender.setText(event.getRegistrationResponse().getGender());
            // Without a birth date, txtDob keeps its previous text.
            if (event.getRegistrationResponse().getDateOfBirth() != null) {
                this.txtDob.setText(Utils.convertDateToString(event.getRegistrationResponse().getDateOfBirth(), dateFormat));
            }
            this.txtPhoneNumber.setText(event.getRegistrationResponse().getPhoneNumber());
            this.txtEmail.setText(event.getRegistrationResponse().getEmail());
            this.txtMemberId.setText(event.getRegistrationResponse().getOldMemberId());
        }
    }

    @Subscribe
    public void onMemberProfileFailure(ActionFailureEvent event) {

        // Otto delivers by event type, so any ActionFailureEvent posted while this screen is
        // registered lands here, whatever request it came from.
        outAnimation = new AlphaAnimation(1f, 0f);
        outAnimation.setDuration(200);
        progressBarHolder.setAnimation(outAnimation);
        progressBarHolder.setVisibility(View.GONE);
        // showAlertMsg shows the dialog at once, with a single OK button.
        showAlertMsg("GIORGIS-APP", "Failed to fetch the member!");
    }
}
