/*
 * Runnable that shows the network-error dialog for a FaceVerifyFragment, building it once and
 * reusing it on later runs. Before it first builds the dialog, it dismisses and clears any alert
 * or warning dialog on the fragment so that dialogs do not stack. Button clicks go to a
 * RetryDialogListener that reads this task's fields, so the message and the three extra strings
 * also feed the quit path.
 */
package com.tencent.cloud.huiyansdkface.facelight.ui.flow;

import com.tencent.cloud.huiyansdkface.R;
import com.tencent.cloud.huiyansdkface.facelight.ui.widget.CustomDialog;
import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;

/**
 * Shows the network error dialog, letting the user retry or quit.
 */
class NetworkErrorDialogTask implements Runnable {
    final FaceVerifyFragment flow;
    final String message;
    /**
     * Passed unchanged, together with message, to quitWithError when the user declines to retry.
     */
    final String first;
    final String second;
    final String third;

    NetworkErrorDialogTask(FaceVerifyFragment flow, String message, String first, String second, String third) {
        this.flow = flow;
        this.message = message;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void run() {
        if (flow.getActivity() != null) {
            // The dialog is built only when the fragment holds none, so later runs reuse it and
            // keep the content text from the first run.
            if (FaceVerifyFragment.getNetworkErrorDialog(flow) == null) {
                if (FaceVerifyFragment.getAlertDialog(flow) != null) {
                    FaceVerifyFragment.getAlertDialog(flow).dismiss();
                    FaceVerifyFragment.setAlertDialog(flow, null);
                }
                if (FaceVerifyFragment.getWarningDialog(flow) != null) {
                    FaceVerifyFragment.getWarningDialog(flow).dismiss();
                    FaceVerifyFragment.setWarningDialog(flow, null);
                }
                FaceVerifyFragment.setNetworkErrorDialog(flow, new CustomDialog(flow.getActivity()).setTitle(FaceVerifyFragment.getSdkManager(flow).getTipsConfig().kyc_internet_error).setContent(message).setPositiveText(FaceVerifyFragment.getSdkManager(flow).getTipsConfig().kyc_try_again).setNegativeText(FaceVerifyFragment.getSdkManager(flow).getTipsConfig().kyc_no_more));
                FaceVerifyFragment.getNetworkErrorDialog(flow).getWindow().setBackgroundDrawableResource(R.color.wbcf_translucent_background);
                FaceVerifyFragment.getNetworkErrorDialog(flow).setOnButtonClickListener(new RetryDialogListener(this));
            }
            // Checked again so that no dialog is shown on an activity that is already finishing.
            if (!(flow.getActivity() == null || flow.getActivity().isFinishing())) {
                WLogger.d(FaceVerifyFragment.getLogTag(), "mDialog.show()");
                FaceVerifyFragment.getNetworkErrorDialog(flow).show();
            }
        }
    }
}
