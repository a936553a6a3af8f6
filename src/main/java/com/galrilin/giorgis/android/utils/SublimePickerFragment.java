package com.galrilin.giorgis.android.utils;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Date picker dialog driven by the SublimeOptions in the "SUBLIME_OPTIONS" argument. When they ask
 * for the date picker it shows a DatePickerDialog opened on today's date.
 */
public class SublimePickerFragment extends DialogFragment {

    private Callback mCallback;

    /**
     * Receives the picked date, or the cancel.
     */
    public interface Callback {
        void onCancelled();

        void onDateTimeRecurrenceSet(SelectedDate selectedDate, int hourOfDay, int minute,
                                     SublimeRecurrencePicker.RecurrenceOption recurrenceOption,
                                     String recurrenceRule);
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * A DatePickerDialog when the options ask for the date picker, else the default empty dialog.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        SublimeOptions options = null;
        if (getArguments() != null) {
            options = getArguments().getParcelable("SUBLIME_OPTIONS");
        }
        if (options == null || options.getPickerToShow() != SublimeOptions.Picker.DATE_PICKER) {
            return super.onCreateDialog(savedInstanceState);
        }

        Calendar today = Calendar.getInstance();
        return new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                if (mCallback != null) {
                    Calendar picked = new GregorianCalendar(year, month, dayOfMonth);
                    mCallback.onDateTimeRecurrenceSet(new SelectedDate(picked), 0, 0,
                            SublimeRecurrencePicker.RecurrenceOption.DOES_NOT_REPEAT, null);
                }
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Back press, a tap outside or the dialog's cancel button all report onCancelled().
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (mCallback != null) {
            mCallback.onCancelled();
        }
    }
}
