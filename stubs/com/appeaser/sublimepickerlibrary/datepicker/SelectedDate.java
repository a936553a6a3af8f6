/*
 * Stand-in for SublimePicker's SelectedDate, written for this project because the library isn't
 * available here. It holds a single picked date; date ranges are not supported.
 */
package com.appeaser.sublimepickerlibrary.datepicker;

import java.util.Calendar;

/**
 * A date chosen in the picker.
 */
public class SelectedDate {

    private final Calendar date;

    public SelectedDate(Calendar date) {
        this.date = date;
    }

    public Calendar getFirstDate() {
        return date;
    }
}
