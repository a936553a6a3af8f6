/*
 * Immutable event carrying the AuthenticationResponse it was built with; the response is set once
 * in the constructor and returned unchanged by its getter.
 */
package com.galrilin.giorgis.android.events;

import com.galrilin.giorgis.android.model.AuthenticationResponse;

/**
 * Sign-in (or the Facebook token exchange) answered.
 */
public class AuthenticationSuccessEvent {
    private final AuthenticationResponse authenticationResponse;

    public AuthenticationSuccessEvent(AuthenticationResponse authenticationResponse) {
        this.authenticationResponse = authenticationResponse;
    }

    public AuthenticationResponse getAuthenticationResponse() {
        return authenticationResponse;
    }
}
