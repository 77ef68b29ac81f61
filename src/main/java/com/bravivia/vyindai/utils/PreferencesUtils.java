/*
 * Stores strings and flags under fixed keys in one private preferences file. Missing values read
 * back as "" or false.
 */
package com.bravivia.vyindai.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The car-calculator's saved values (agreement accepted, last maintenance booking, login).
 * clear() forgets them all.
 */
public class PreferencesUtils {

    /** Whether the user agreement was accepted. */
    public static final String USER_AGREEMENT = "LibUserAgreement";
    /** The last maintenance booking: date, mileage, items, car (written by CarMaintenanceActivity). */
    public static final String MAINTENANCE_DATE = "CarMaintenanceActivity1";
    /**
     * The four maintenance values are separate keys. Each one must be written and read on its own.
     */
    public static final String MAINTENANCE_MILEAGE = "CarMaintenanceActivity2";
    public static final String MAINTENANCE_ITEMS = "CarMaintenanceActivity3";
    public static final String MAINTENANCE_CAR = "CarMaintenanceActivity4";

    private static SharedPreferences prefs(Context context) {
        // Only this class uses this file name, so its keys do not mix with those in
        // SharePreferencesUtil.
        return context.getSharedPreferences("wysd_preferences", Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, String value) {
        // apply updates the in-memory values at once, so a read right after sees them. The disk
        // write happens in the background.
        prefs(context).edit().putString(key, value).apply();
    }

    public static void put(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /** The saved text, or "" when none. */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    /** The saved flag, or false when none. */
    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void clear(Context context) {
        // clear empties the whole file, including the agreement flag, but leaves other preference
        // files alone.
        prefs(context).edit().clear().apply();
    }
}
