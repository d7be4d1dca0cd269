// Stand-in for the Tencent Huiyan face verification SDK (WbCloudFaceVerifyResultListener): not served; a camera and server device, plain.
package com.tencent.cloud.huiyansdkface.facelight.api.listeners;

import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;

public interface WbCloudFaceVerifyResultListener {
    void onFinish(WbFaceVerifyResult result);
}
