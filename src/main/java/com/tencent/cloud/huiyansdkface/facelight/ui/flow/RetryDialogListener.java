/*
 * Handles the two buttons of the network-error dialog. Retry dismisses the dialog, records a retry
 * event, marks the fragment as retrying, sets state 2 and requests the flash resource again. Quit
 * records a quit event and ends the flow with the strings stored on the task.
 */
package com.tencent.cloud.huiyansdkface.facelight.ui.flow;

import com.tencent.cloud.huiyansdkface.facelight.common.KycWaSDK;
import com.tencent.cloud.huiyansdkface.facelight.ui.widget.CustomDialog;
import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;

class RetryDialogListener implements CustomDialog.OnButtonClickListener {
    final NetworkErrorDialogTask task;

    RetryDialogListener(NetworkErrorDialogTask task) {
        this.task = task;
    }

    @Override
    public void onPositiveClick() {
        WLogger.d(FaceVerifyFragment.getLogTag(), "click try again");
        if (FaceVerifyFragment.getNetworkErrorDialog(task.flow) != null) {
            FaceVerifyFragment.getNetworkErrorDialog(task.flow).dismiss();
        }
        KycWaSDK.getInstance().trackCustomKVEvent(task.flow.getActivity(), "facepage_get_flash_res_retry", null, null);
        FaceVerifyFragment.setRetrying(task.flow, true);
        FaceVerifyFragment.getStateController(task.flow).changeState(2);
        FaceVerifyFragment.requestFlashResource(task.flow);
    }

    @Override
    public void onNegativeClick() {
        KycWaSDK.getInstance().trackCustomKVEvent(task.flow.getActivity(), "facepage_get_flash_res_quit", null, null);
        NetworkErrorDialogTask networkErrorDialogTask = task;
        // The argument order differs from the task's constructor: first, second, message, third.
        FaceVerifyFragment.quitWithError(networkErrorDialogTask.flow, networkErrorDialogTask.first, task.second, task.message, task.third);
    }
}
