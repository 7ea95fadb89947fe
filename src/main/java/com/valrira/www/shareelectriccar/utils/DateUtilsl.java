/*
 * Formats an epoch-millisecond timestamp as text using a date pattern supplied by the caller.
 */
package com.valrira.www.shareelectriccar.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtilsl {
    public static String formatData(String Format, long longTime){
        String sd = "";
        // A zero timestamp gives an empty string instead of a formatted 1970 epoch date.
        if (longTime == 0) {
            return "";

        }else {
            SimpleDateFormat sdf = new SimpleDateFormat(Format);
            sd = sdf.format(new Date(longTime));
        }


        return sd;
    }
}
