/*
 * Stand-in for the Baidu face liveness SDK (stubs/, a plain stand-in of a device SDK): the actions
 * a liveness check asks for, each with the state that prompts it.
 */
package com.baidu.idl.face.platform;

public enum LivenessTypeEnum {
    Eye(FaceStatusEnum.Liveness_Eye),
    /**
     * The SDK's enum also has Mouth, HeadUp and others.
     */
    HeadLeftOrRight(FaceStatusEnum.Liveness_HeadLeftRight);

    final FaceStatusEnum prompt;

    LivenessTypeEnum(FaceStatusEnum prompt) {
        this.prompt = prompt;
    }
}
