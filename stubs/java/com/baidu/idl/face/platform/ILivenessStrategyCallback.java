/*
 * Stand-in for the Baidu face liveness SDK (stubs/, a plain stand-in of a device SDK): hears each
 * state of a liveness check; with OK comes the map of base64 JPEG images.
 */
package com.baidu.idl.face.platform;

import java.util.HashMap;

public interface ILivenessStrategyCallback {
    void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap);
}
