package com.lorvono.android.finance.component.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date formats shared by the charts and the quote screens.
 */
public class TimeConverter {
    /** Axis label of K-line charts, e.g. "2018/08". */
    public static final SimpleDateFormat MonthDateFormat = new SimpleDateFormat("yyyy/MM", Locale.getDefault());
    /** Date with minutes, e.g. "2018/08/10 09:00". */
    public static final SimpleDateFormat longTimeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
    static {
        // the session times parsed with it are Taiwan times, as the minute chart reads them
        longTimeFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
    }

    public static String convertMillisecondsToTimeString(long milliseconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(milliseconds));
    }

    /**
     * Reformats a date string, e.g. "20181221" from "yyyyMMdd" to "yyyyMM" gives "201812". A null
     * or unparsable value gives "".
     */
    public static String convertTimeStringToTimeString(String time, String fromPattern, String toPattern) {
        if (time == null) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat(fromPattern, Locale.getDefault()).parse(time);
            return new SimpleDateFormat(toPattern, Locale.getDefault()).format(date);
        } catch (ParseException e) {
            return "";
        }
    }
}
