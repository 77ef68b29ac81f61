/*
 * Two static helpers: one writes a bitmap out at JPEG quality 90 and returns the file, and the
 * other recycles every live bitmap in an array.
 */
package com.calvevia.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saving bitmaps as image files and freeing them.
 */
public class ImageTypeUtil {

    /** Writes the bitmap as a JPEG file of its own in the app's cache folder. */
    public static File saveBitmapToFile(Bitmap bitmap, Context context) {
        File file = null;
        try {
            // createTempFile adds a unique part between "img" and ".jpg", so calls never overwrite
            // each other. If it throws, file stays null and null is returned.
            file = File.createTempFile("img", ".jpg", context.getCacheDir());
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    public static void recycleBitmaps(Bitmap[] bitmaps) {
        // The array itself must not be null. Null entries and already recycled entries are
        // skipped.
        for (Bitmap bitmap : bitmaps) {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }
}
