package com.galrilin.giorgis.android.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Small shared helpers.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * Formats the date with the SimpleDateFormat pattern, e.g. "MM/dd/yyyy". A null date gives "".
     */
    public static String convertDateToString(Date date, String format) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(format).format(date);
    }
}
