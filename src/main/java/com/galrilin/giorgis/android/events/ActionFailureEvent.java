package com.galrilin.giorgis.android.events;

/**
 * A server call failed; carries the failure message.
 */
public class ActionFailureEvent {
    private final String message;

    public ActionFailureEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
