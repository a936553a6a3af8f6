/*
 * Immutable event wrapping the member profile as a MemberRegistrationRequest; the getter returns
 * the same reference the event was constructed with.
 */
package com.galrilin.giorgis.android.events;

import com.galrilin.giorgis.android.model.MemberRegistrationRequest;

/**
 * The member's profile arrived.
 */
public class GetMemberSuccessEvent {
    private final MemberRegistrationRequest registrationResponse;

    public GetMemberSuccessEvent(MemberRegistrationRequest registrationResponse) {
        this.registrationResponse = registrationResponse;
    }

    public MemberRegistrationRequest getRegistrationResponse() {
        return registrationResponse;
    }
}
