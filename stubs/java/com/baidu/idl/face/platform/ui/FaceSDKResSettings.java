/*
 * Stand-in for the Baidu face liveness SDK UI (stubs/, a plain stand-in of a device SDK): the
 * prompt shown for each state.
 */
package com.baidu.idl.face.platform.ui;

import com.baidu.idl.face.platform.FaceStatusEnum;

import java.util.EnumMap;
import java.util.Map;

public class FaceSDKResSettings {

    private static final Map<FaceStatusEnum, String> TIPS = new EnumMap<>(FaceStatusEnum.class);

    public static void initializeResId() {
        TIPS.put(FaceStatusEnum.Detect_DataNotReady, "请将脸移入取景框");
        TIPS.put(FaceStatusEnum.Liveness_Eye, "眨眨眼");
        TIPS.put(FaceStatusEnum.Liveness_HeadLeftRight, "摇摇头");
        TIPS.put(FaceStatusEnum.OK, "非常好");
    }

    /** The prompt for a state, or "" when it has none. */
    public static String getTip(FaceStatusEnum status) {
        String tip = TIPS.get(status);
        return tip == null ? "" : tip;
    }
}
