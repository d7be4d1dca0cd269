// Stand-in for the Tencent Huiyan face verification SDK (FaceVerifyStatus): not served; a camera and server device, plain.
package com.tencent.cloud.huiyansdkface.facelight.process;

public class FaceVerifyStatus {
    /** Verification mode. */
    public enum Mode {
        GRADE
    }
}
