/*
 * Waits out a find-face deadline and, when the countdown finishes, logs it and switches the owning
 * fragment's state controller to state 7.
 */
package com.tencent.cloud.huiyansdkface.facelight.ui.flow;

import com.tencent.cloud.huiyansdkface.facelight.common.CloudFaceCountDownTimer;
import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;

class FindFaceTimeoutTimer extends CloudFaceCountDownTimer {
    final FaceVerifyFragment flow;

    FindFaceTimeoutTimer(FaceVerifyFragment flow, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.flow = flow;
    }

    /**
     * Intermediate ticks need no work; only the end of the countdown acts.
     */
    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        WLogger.d(FaceVerifyFragment.getLogTag(), "findface timeoutCdt end!");
        FaceVerifyFragment.getStateController(flow).changeState(7);
    }
}
