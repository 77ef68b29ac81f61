package com.calvevia.widget;

/**
 * Settings of the face liveness SDK: the licence the app registers with it.
 */
public class Config {

    public static String faceLicenseId = "carloan-face-android";

    public static String faceLicenseFileName = "idl-license.face-android";
}
