/*
 * Keeps app-wide state in one Application object: a static instance set in onCreate, the installed
 * version code, a flag for the update check, an APK cache directory and a list of live activities.
 * Lifecycle callbacks registered in onCreate fill that list, and finishAllActivities walks it.
 * getInstance and getScreenHeight depend on the static instance, so they only work after onCreate
 * has run.
 */
package com.calvevia.application;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.calvevia.utils.Constans;
import com.bravivia.vyindai.ui.basetwo.VYApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The loan app's application: version, APK cache directory, the one-shot update check flag and the
 * stack of open activities.
 */
public class MainApplication extends VYApplication {

    /**
     * This is null until onCreate assigns it, and the static helpers below read it without
     * checking.
     */
    private static MainApplication instance;
    /** Liveness actions the face check asks for. */
    public static List<LivenessTypeEnum> livenessTypes = new ArrayList<>();
    /**
     * Set to true at the end of onCreate and never cleared here.
     */
    public static boolean initialized;

    /** Cleared once the update check has run. */
    private boolean updateCheckDue = true;
    /**
     * Holds activities in creation order; the callbacks add each one on create and remove it on
     * destroy.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the callbacks are registered, so any activity created afterwards finds
        // the instance ready.
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
        // Raised last, once the instance and the callbacks are both in place.
        initialized = true;
    }

    /** The version code, sent with every request. */
    public int getAppVersion() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup of the app's own package yields 0 instead of an exception.
            return 0;
        }
    }

    public boolean isUpdateCheckDue() {
        return updateCheckDue;
    }

    public void setUpdateCheckDue(boolean updateCheckDue) {
        this.updateCheckDue = updateCheckDue;
    }

    /** Where downloaded APKs go. */
    public String getCachePath() {
        File dir = new File(getCacheDir(), Constans.apkDir);
        // mkdirs creates any missing parent folders and does nothing when the directory already
        // exists, so repeated calls return the same path.
        dir.mkdirs();
        return dir.getPath();
    }

    public void deleteCacheFile(String fileName) {
        // This goes through getCachePath, so the directory is created if it is missing. Deleting a
        // file that is not there returns false, and that result is ignored.
        new File(getCachePath(), fileName).delete();
    }

    public void finishAllActivities() {
        // Iterates over a copy because finishing an activity leads to onActivityDestroyed removing
        // it from the live list. The copy keeps the loop independent of those removals.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    public static int getScreenHeight() {
        // Reads resources through the static instance, so onCreate must have run; the result is
        // the display height in pixels.
        return instance.getResources().getDisplayMetrics().heightPixels;
    }
}
