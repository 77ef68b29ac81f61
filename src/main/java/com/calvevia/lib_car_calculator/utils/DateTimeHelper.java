/*
 * Formats and parses with a new SimpleDateFormat on every call, so no instance of that
 * non-thread-safe class is shared between threads.
 */
package com.calvevia.lib_car_calculator.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts of the forms: dates are shown and sent as yyyy-MM-dd; the server's compact dates
 * (yyyyMMdd, as read from a driving licence) are turned into that form.
 */
public class DateTimeHelper {

    public static final String DATE_PATTERN = "yyyy-MM-dd";

    public static String formatDate(Date date, String pattern) {
        // The pattern is the caller's; Locale.CHINA fixes the digits and names used in the output.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * yyyyMMdd becomes yyyy-MM-dd; a text in any other form is returned unchanged.
     */
    public static String formatDate(String date) {
        SimpleDateFormat compact = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Strict parsing rejects impossible dates: day 31 in a 30-day month fails instead of
        // rolling over into the next month.
        compact.setLenient(false);
        try {
            return formatDate(compact.parse(date), DATE_PATTERN);
        } catch (ParseException e) {
            // Text that does not match, such as a date already in dashed form, is handed back as
            // it came.
            return date;
        }
    }

    public static Date parseDate(String date) throws ParseException {
        // Lenient by default. Throws ParseException for text that does not start in the dashed
        // form.
        return new SimpleDateFormat(DATE_PATTERN, Locale.CHINA).parse(date);
    }
}
