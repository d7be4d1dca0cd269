// Stand-in for the Tencent Huiyan face verification SDK (CloudFaceCountDownTimer): not served; the platform countdown.
package com.tencent.cloud.huiyansdkface.facelight.common;

import android.os.CountDownTimer;

public abstract class CloudFaceCountDownTimer extends CountDownTimer {
    public CloudFaceCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
