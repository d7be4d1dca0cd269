/*
 * Sends the user's current location as a chat message. A tap checks both location permissions and
 * whether location services are on. With both in place, it asks the UIKit location provider for a
 * position and sends a location message from the callback. Otherwise it shows one reused dialog
 * whose confirm choice either opens location settings (type 0) or requests the location permission
 * (type 1). If the permission ends up permanently denied, a second dialog offers the app's
 * permission settings page.
 */
package chat.input.actions;

import app.ui.callback.ResultCallback;
import app.im.helper.NimHelper;
import listener.PermissionCallback;
import permission.PermissionUtils;
import app.core.PermissionRequester;
import app.core.PermissionType;
import app.util.LocationUtils;

import android.Manifest;
import android.app.Activity;
import android.text.Html;

import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.widget.MainDialog;
import com.evvofen.yumeng.widget.PermissionSettingDialog;
import com.netease.nim.uikit.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public class LocationAction extends BaseAction {

    /**
     * Created on the first tip and reused afterwards; its listener is replaced on every
     * showLocationTip call, so the latest type decides what confirm does.
     */
    public MainDialog dialog;

    public LocationAction() {
        super(R.mipmap.btn_weizhi, R.string.input_panel_location);
    }

    @Override
    public void onClick() {
        if (PermissionUtils.hasPermissions(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)) {
            // Permissions are granted but location is off, so tip type 0 leads to the location
            // settings screen.
            if(LocationUtils.isLocationEnabled(getActivity())) {
                requestLocation2();
            }else{
                showLocationTip(getActivity(), R.string.home_city_location_gps_fail,0);
            }
        } else {
            // Either permission is missing, so tip type 1 leads to a runtime permission request.
            showLocationTip(getActivity(), R.string.home_city_location_fail,1);
        }
    }

    public final void showLocationTip(Activity activity, int textResId, int type) {
        if (dialog == null) {
            dialog = new MainDialog(activity);
            dialog.setConfirmText("去设置");
        }
        String text = activity.getString(textResId);
        // The string resource is parsed as HTML, so any markup in it is rendered rather than shown
        // as text.
        dialog.showContent(Html.fromHtml(text));
        dialog.setListener(new ResultCallback() {

            @Override
            public void onItemSelected(int index) {
                if (type == 0) {
                    LocationUtils.openLocationSettings(activity,0);
                } else {
                    requestLocationPermission(activity);
                }
            }

            @Override
            public void cancel() {
                // 不执行任何操作
            }
        });
        // Text and listener are already updated above, so a dialog that is already visible just
        // shows the new content without a second show().
        if (dialog.isShowing()) return;
        dialog.show();
    }


    public final void requestLocation2() {
        // With no location provider registered, the tap does nothing.
        if (NimUIKitImpl.getLocationProvider() != null) {
            NimUIKitImpl.getLocationProvider().requestLocation(
                    getActivity(),
                    (longitude, latitude, address) -> sendLocationMessage(longitude, latitude, address));
        }
    }

    private void sendLocationMessage(double longitude, double latitude, String address) {
        // The builder takes latitude before longitude, the reverse of the callback's order, so the
        // two are swapped in this call.
        IMMessage message = MessageBuilder.createLocationMessage(getAccount(), getSessionType(), latitude, 
                               longitude, address);
        message.setPushContent(App.getInstance().getString(R.string.send_you_a_message));                       
                                
        sendMessage(message);
    }


    public final void requestLocationPermission(Activity activity) {
        // Returns early when the activity is already destroyed, so no dialog or prompt is attached
        // to a dead screen.
        if(NimHelper.isActivityDestroyed(activity)) return;

        PermissionRequester.getInstance().requestPermission(
                activity,
                LocationAction.class.getName(),
                new PermissionCallback() {
                    public PermissionSettingDialog settingDialog;

                    // Nothing happens on grant; the user has to tap the action again to send a
                    // location.
                    @Override
                    public void onGranted(List<String> grantedList, boolean isAllGranted) {
                    }

                    @Override
                    public void onDenied(List<String> deniedList, boolean isAllGranted) {
                        // Only a permanent denial shows the settings dialog; an ordinary denial
                        // does nothing further.
                        if (PermissionUtils.isPermanentlyDenied(activity, deniedList)) {
                            // The dialog lives in this callback object, so it is created once per
                            // permission request and reused if a denial repeats within it.
                            if (settingDialog == null) {
                                settingDialog = new PermissionSettingDialog(activity);
                                settingDialog.setContentText(activity.getString(R.string.permission_setting_location_tip));
                                settingDialog.setListener(new ResultCallback() {
                                    @Override
                                    public void onItemSelected(int position) {
                                        // Opens the app's permission settings screen with request
                                        // code 1; this class has no handler for that result.
                                        PermissionUtils.fromActivity(activity)
                                                .runtime()
                                                .setting()
                                                .start(1);
                                    }
                                    @Override
                                    public void cancel() {
                                        // 不执行任何操作
                                    }
                                });
                            }
                            settingDialog.show();
                        }
                    }
                },
                PermissionType.LOCATION
        );
    }

}
