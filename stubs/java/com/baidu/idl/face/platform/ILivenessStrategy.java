/*
 * Stand-in for the Baidu face liveness SDK (stubs/, a plain stand-in of a device SDK): a liveness
 * check fed with camera preview frames.
 */
package com.baidu.idl.face.platform;

import android.graphics.Rect;

import java.util.List;

public interface ILivenessStrategy {
    void setPreviewDegree(int degree);

    void setLivenessStrategySoundEnable(boolean enable);

    /**
     * previewRect is the preview frame turned upright (width and height of the NV21 frame
     * swapped); detectRect is the face circle within it.
     */
    void setLivenessStrategyConfig(List<LivenessTypeEnum> types, Rect previewRect, Rect detectRect, ILivenessStrategyCallback callback);

    /** Takes one NV21 preview frame. */
    void livenessStrategy(byte[] frame);

    void reset();
}
