/*
 * Static helpers that validate, format and mask phone numbers and check passwords; each returns
 * false, or the input unchanged, for null.
 */
package com.calvevia.utils;

/**
 * Checks and formats of the text the user types: phone numbers and passwords.
 */
public class StringUtils {

    /** 11 digits starting with 1. */
    public static boolean isValidPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /** 8-16 characters, letters and digits, at least one of each. */
    public static boolean isValidPassword(String password) {
        // Each lookahead scans the whole string, one for a digit and one for a letter, and the
        // main class allows only ASCII letters and digits, so abcd1234 passes while abcdefgh and
        // abcd_123 fail.
        return password != null && password.matches("(?=.*\\d)(?=.*[a-zA-Z])[\\da-zA-Z]{8,16}");
    }

    /** "13800138000" gives "138 0013 8000"; anything that is not 11 characters is left as it is. */
    public static String formatPhoneNumber(String phone) {
        // Only the length is checked, so an 11-character string of non-digits is still split
        // 3-4-4.
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7);
    }

    /** "13800138000" gives "138****8000"; anything that is not 11 characters is left as it is. */
    public static String maskPhoneNumber(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /** The text of an object, "" for null. */
    public static String valueOf(Object object) {
        return object == null ? "" : String.valueOf(object);
    }
}
