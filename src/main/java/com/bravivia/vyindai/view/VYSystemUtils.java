/*
 * Picks the folder and a file name for new photos. decodeData hands the given text back as it is.
 */
package com.bravivia.vyindai.view;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Where photos go and how they are named; the "data" field of list answers.
 */
public class VYSystemUtils {

    /** The app's picture folder (external files, or internal files when there is none). */
    public static String getPhotoDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir is null when external storage is unavailable; files go under
        // internal storage instead. Neither folder is created here.
        return (dir != null ? dir : new File(context.getFilesDir(), "Pictures")).getPath();
    }

    /** A name unique to the millisecond, e.g. IMG_20240101_120000123.jpg. */
    public static String getPhotoFileName() {
        // The name is built from the current time with a fixed US locale so digits stay ASCII. Two
        // calls within the same millisecond give the same name.
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US).format(new Date()) + ".jpg";
    }

    /**
     * The "data" field as the list code reads it. Nothing here encodes it (the server sends plain
     * JSON), so it is returned as it is.
     */
    public static String decodeData(String data) {
        return data;
    }
}
