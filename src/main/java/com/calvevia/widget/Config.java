/*
 * Holds the face SDK licence id and file name as mutable static fields shared by all callers.
 */
package com.calvevia.widget;

/**
 * Settings of the face liveness SDK: the licence the app registers with it.
 */
public class Config {

    public static String faceLicenseId = "";

    public static String faceLicenseFileName = "idl-license.face-android";
}
