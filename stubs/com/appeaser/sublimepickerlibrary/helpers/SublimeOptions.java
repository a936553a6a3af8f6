/*
 * Stand-in for SublimePicker's SublimeOptions, written for this project because the library isn't
 * available here. It only records which picker to show, the display options and whether a date
 * range may be picked, and is Parcelable so it can ride in a fragment's arguments.
 */
package com.appeaser.sublimepickerlibrary.helpers;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Options for the picker fragment.
 */
public class SublimeOptions implements Parcelable {

    /** Display option flag: show the date picker. */
    public static final int ACTIVATE_DATE_PICKER = 1;

    /**
     * Picker that can be shown.
     */
    public enum Picker {
        DATE_PICKER
    }

    private Picker pickerToShow;
    private int displayOptions;
    private boolean canPickDateRange;

    public SublimeOptions() {
    }

    private SublimeOptions(Parcel in) {
        int picker = in.readInt();
        pickerToShow = picker < 0 ? null : Picker.values()[picker];
        displayOptions = in.readInt();
        canPickDateRange = in.readInt() != 0;
    }

    public void setPickerToShow(Picker picker) {
        pickerToShow = picker;
    }

    /**
     * The picker to show, null when none was set.
     */
    public Picker getPickerToShow() {
        return pickerToShow;
    }

    public void setDisplayOptions(int displayOptions) {
        this.displayOptions = displayOptions;
    }

    public void setCanPickDateRange(boolean canPickDateRange) {
        this.canPickDateRange = canPickDateRange;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pickerToShow == null ? -1 : pickerToShow.ordinal());
        dest.writeInt(displayOptions);
        dest.writeInt(canPickDateRange ? 1 : 0);
    }

    public static final Creator<SublimeOptions> CREATOR = new Creator<SublimeOptions>() {
        @Override
        public SublimeOptions createFromParcel(Parcel in) {
            return new SublimeOptions(in);
        }

        @Override
        public SublimeOptions[] newArray(int size) {
            return new SublimeOptions[size];
        }
    };
}
