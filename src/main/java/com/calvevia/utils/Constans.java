/*
 * Holds HTTP header names, server status-code strings and an APK directory path. The header names
 * and the path are public and not final, so any code can reassign them.
 */
package com.calvevia.utils;

public class Constans {

    public static String appVersionHeader = "_app_version";
    public static String osTypeHeader = "_os_type";
    public static String tokenHeader = "_token";
    public static String deviceIdHeader = "_deviceid";

    public static final String STATUS_CODE_112002 = "112002";
    public static final String STATUS_CODE_112009 = "112009";
    public static final String STATUS_CODE_112001 = "112001";
    public static final String STATUS_CODE_112012 = "112012";

    public static String apkDir = "/gyhtapk";
}
