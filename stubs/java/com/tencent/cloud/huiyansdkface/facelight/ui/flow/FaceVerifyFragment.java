// Stand-in for the Tencent Huiyan face verification SDK (its face verification screen, the
// same-package class the SDK's flow helpers use). There is no camera nor face service here: the screen is never
// opened by the stand-in SDK; its flow state, dialogs and quit path are kept so the helpers work as written.
package com.tencent.cloud.huiyansdkface.facelight.ui.flow;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk;
import com.tencent.cloud.huiyansdkface.facelight.ui.widget.CustomDialog;
import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;

public class FaceVerifyFragment extends Fragment {
    private static final String TAG = "FaceVerifyFragment";
    private final StateController stateController = new StateController();
    private CustomDialog networkErrorDialog;
    private CustomDialog alertDialog;
    private CustomDialog warningDialog;
    private boolean retrying;

    public static String getLogTag() {
        return TAG;
    }

    public static StateController getStateController(FaceVerifyFragment f) {
        return f.stateController;
    }

    public static CustomDialog getNetworkErrorDialog(FaceVerifyFragment f) {
        return f.networkErrorDialog;
    }

    public static void setNetworkErrorDialog(FaceVerifyFragment f, CustomDialog d) {
        f.networkErrorDialog = d;
    }

    public static CustomDialog getAlertDialog(FaceVerifyFragment f) {
        return f.alertDialog;
    }

    public static void setAlertDialog(FaceVerifyFragment f, CustomDialog d) {
        f.alertDialog = d;
    }

    public static CustomDialog getWarningDialog(FaceVerifyFragment f) {
        return f.warningDialog;
    }

    public static void setWarningDialog(FaceVerifyFragment f, CustomDialog d) {
        f.warningDialog = d;
    }

    public static WbCloudFaceVerifySdk getSdkManager(FaceVerifyFragment f) {
        return WbCloudFaceVerifySdk.getInstance();
    }

    public static void setRetrying(FaceVerifyFragment f, boolean retrying) {
        f.retrying = retrying;
    }

    /** Asks the face service for the flash resources; there is none, so the screen ends without a result. */
    public static void requestFlashResource(FaceVerifyFragment f) {
        quitWithError(f, "WBFaceErrorDomainGetInfo", WbCloudFaceVerifySdk.NO_SERVICE, "No face service",
                "retrying=" + f.retrying);
    }

    /** Ends the screen without a verification. */
    public static void quitWithError(FaceVerifyFragment f, String domain, String code, String desc, String reason) {
        WLogger.d(TAG, "quit: " + domain + " " + code + " " + desc + " " + reason);
        if (f.networkErrorDialog != null) {
            f.networkErrorDialog.dismiss();
        }
        Activity activity = f.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /** The screen's flow state (2: fetching resources, 7: face not found in time, ...). */
    public static class StateController {
        private int state;

        public void changeState(int state) {
            this.state = state;
        }
    }
}
