package com.galrilin.giorgis.android.events;

import com.galrilin.giorgis.android.model.MemberRegistrationRequest;

/**
 * The member's profile was updated; carries the member as the server now holds it.
 */
public class MemberUpdateSuccessEvent {
    private final MemberRegistrationRequest registrationResponse;

    public MemberUpdateSuccessEvent(MemberRegistrationRequest registrationResponse) {
        this.registrationResponse = registrationResponse;
    }

    public MemberRegistrationRequest getRegistrationResponse() {
        return registrationResponse;
    }
}
