package com.galrilin.giorgis.android.events;

/**
 * Sign-up was refused; carries the server's message when it gave one.
 */
public class RegistrationFailureEvent {
    private final String message;

    public RegistrationFailureEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
