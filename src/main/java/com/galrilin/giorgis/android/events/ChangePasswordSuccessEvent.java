/*
 * Immutable event wrapping the ChangePasswordRespose it was built with, so a subscriber can read
 * the server's reply through the getter.
 */
package com.galrilin.giorgis.android.events;

import com.galrilin.giorgis.android.model.ChangePasswordRespose;

/**
 * The password was changed.
 */
public class ChangePasswordSuccessEvent {
    private final ChangePasswordRespose changePasswordRespose;

    public ChangePasswordSuccessEvent(ChangePasswordRespose changePasswordRespose) {
        this.changePasswordRespose = changePasswordRespose;
    }

    public ChangePasswordRespose getChangePasswordRespose() {
        return changePasswordRespose;
    }
}
