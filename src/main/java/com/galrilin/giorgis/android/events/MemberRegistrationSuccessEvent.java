/*
 * Immutable event wrapping the sign-up reply; the wrapped MemberRegistrationResponse carries the
 * status, where 1 means registered, and the getter returns it unchanged.
 */
package com.galrilin.giorgis.android.events;

import com.galrilin.giorgis.android.model.MemberRegistrationResponse;

/**
 * Sign-up answered.
 */
public class MemberRegistrationSuccessEvent {
    private final MemberRegistrationResponse registrationResponse;

    public MemberRegistrationSuccessEvent(MemberRegistrationResponse registrationResponse) {
        this.registrationResponse = registrationResponse;
    }

    public MemberRegistrationResponse getRegistrationResponse() {
        return registrationResponse;
    }
}
