// Stand-in for the Tencent Huiyan face verification SDK (WbCloudFaceVerifyLoginListener): not served; a camera and server device, plain.
package com.tencent.cloud.huiyansdkface.facelight.api.listeners;

import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;

public interface WbCloudFaceVerifyLoginListener {
    void onLoginSuccess();

    void onLoginFailed(WbFaceError error);
}
