/*
 * Stand-in for the Baidu face liveness SDK UI (stubs/, a plain stand-in of a device SDK): camera helpers.
 */
package com.baidu.idl.face.platform.ui.utils;

import android.hardware.Camera;

public class CameraUtils {

    public static void releaseCamera(Camera camera) {
        if (camera == null) {
            return;
        }
        try {
            camera.release();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
