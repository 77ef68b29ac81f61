/*
 * Keeps the application object in a static field so code without a Context can reach it. It also
 * reads the app's version name.
 */
package com.bravivia.vyindai.ui.basetwo;

import android.app.Application;

/**
 * Base application of the library: getAppContext() reaches it from anywhere.
 */
public class VYApplication extends Application {

    private static VYApplication instance;

    public VYApplication() {
        // The field is set in the constructor, before onCreate. getAppContext returns null only
        // until the application object exists.
        instance = this;
    }

    public static VYApplication getAppContext() {
        return instance;
    }

    /** The app's versionName from its manifest ("" if it can't be read). */
    public String getVersionName() {
        try {
            // A failure such as a missing package is swallowed and gives "".
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
