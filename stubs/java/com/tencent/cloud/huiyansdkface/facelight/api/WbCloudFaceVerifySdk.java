// Stand-in for the Tencent Huiyan face verification SDK (WbCloudFaceVerifySdk): not served. Face verification needs
// the camera and the vendor's server, neither of which is here: sign-in to the SDK reports failure through the
// login listener, and a started verification finishes at once as not done (nothing was verified). Only a test's
// own call to setPasses makes it report a pass (sign-in succeeds, the verification finishes successfully).
package com.tencent.cloud.huiyansdkface.facelight.api;

import android.content.Context;
import android.os.Bundle;

import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;
import com.tencent.cloud.huiyansdkface.facelight.process.FaceVerifyStatus;

import java.io.Serializable;

public class WbCloudFaceVerifySdk {
    /** Error code for a verification that the user (or here: the missing device) ended without a result. */
    public static final String NOT_VERIFIED = "41000";
    /** Error code for an SDK sign-in that could not reach the face service. */
    public static final String NO_SERVICE = "41101";

    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();
    private static volatile boolean passes;
    private final TipsConfig tipsConfig = new TipsConfig();
    private String orderNo;
    private String sign;

    public static WbCloudFaceVerifySdk getInstance() {
        return INSTANCE;
    }

    /** For tests only: whether the next sign-ins and verifications pass; false restores "not verified". */
    public static void setPasses(boolean pass) {
        passes = pass;
    }

    /** Signs in to the face service; there is none here, so the listener is told it failed (unless a test set a pass). */
    public void initSdk(Context context, Bundle data, WbCloudFaceVerifyLoginListener listener) {
        Serializable input = data == null ? null : data.getSerializable("inputData");
        orderNo = input instanceof InputData ? ((InputData) input).orderNo : null;
        sign = input instanceof InputData ? ((InputData) input).sign : null;
        if (passes) {
            listener.onLoginSuccess();
        } else {
            listener.onLoginFailed(new WbFaceError(NO_SERVICE, "Face verification service unavailable"));
        }
    }

    /** Finishes at once with a result that says no verification was done (a pass for the order when a test set one). */
    public void startWbFaceVerifySdk(Context context, WbCloudFaceVerifyResultListener listener) {
        listener.onFinish(passes ? new WbFaceVerifyResult(true, orderNo, sign, null, null, null)
                : new WbFaceVerifyResult(false, orderNo, null, null, null,
                new WbFaceError(NOT_VERIFIED, "No face verification was done")));
    }

    public TipsConfig getTipsConfig() {
        return tipsConfig;
    }

    /** Texts of the SDK's dialogs. */
    public static class TipsConfig {
        public String kyc_internet_error = "Network error";
        public String kyc_try_again = "Try again";
        public String kyc_no_more = "Quit";
    }

    /** The order the app got from its server for one verification. */
    public static class InputData implements Serializable {
        public final String faceId;
        public final String orderNo;
        public final String appId;
        public final String appVersion;
        public final String nonce;
        public final String userId;
        public final String sign;
        public final FaceVerifyStatus.Mode mode;
        public final String licence;

        public InputData(String faceId, String orderNo, String appId, String appVersion, String nonce, String userId,
                String sign, FaceVerifyStatus.Mode mode, String licence) {
            this.faceId = faceId;
            this.orderNo = orderNo;
            this.appId = appId;
            this.appVersion = appVersion;
            this.nonce = nonce;
            this.userId = userId;
            this.sign = sign;
            this.mode = mode;
            this.licence = licence;
        }
    }
}
