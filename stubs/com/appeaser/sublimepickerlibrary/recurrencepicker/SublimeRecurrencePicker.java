/*
 * Stand-in for SublimePicker's SublimeRecurrencePicker, written for this project because the
 * library isn't available here. Only its RecurrenceOption enum is used; there is no recurrence
 * picker view.
 */
package com.appeaser.sublimepickerlibrary.recurrencepicker;

/**
 * Holder of the recurrence options.
 */
public class SublimeRecurrencePicker {

    private SublimeRecurrencePicker() {
    }

    /**
     * How a picked date repeats.
     */
    public enum RecurrenceOption {
        DOES_NOT_REPEAT
    }
}
