/*
 * Immutable event wrapping the ResetPasswordResponse it was constructed with; the getter hands
 * back that same reference for subscribers to read.
 */
package com.galrilin.giorgis.android.events;

import com.galrilin.giorgis.android.model.ResetPasswordResponse;

/**
 * A password reset step answered.
 */
public class ResetPasswordSuccessEvent {
    private final ResetPasswordResponse resetPasswordResponse;

    public ResetPasswordSuccessEvent(ResetPasswordResponse resetPasswordResponse) {
        this.resetPasswordResponse = resetPasswordResponse;
    }

    public ResetPasswordResponse getResetPasswordResponse() {
        return resetPasswordResponse;
    }
}
