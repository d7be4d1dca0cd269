/*
 * Collects a user's report that location is wrong. On creation it asks PermissionUtils about the
 * fine and coarse location permissions and, if they are reported as granted, starts a
 * LocationHelper whose onLocationChanged callback keeps the latest status and coordinates in
 * fields. Tapping feedback reads the city text, packs those fields with the stored home
 * coordinates into a sorted map and posts it through ApiService. A weakly held SubmitCallback
 * closes the screen on success, while the error handler only dismisses the progress tip and shows
 * a toast.
 */
package com.evvofen.yumeng.activity;

import app.api.ApiService;
import io.reactivex.disposables.Disposable;
import app.core.LocationHelper;
import io.reactivex.functions.Consumer;
import app.ui.callback.LocationCallback;
import app.util.CoordinateConverter;
import app.util.ToastHelper;
import errors.ErrorHandler;
import permission.PermissionUtils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.ResultObject;
import com.evvofen.yumeng.exception.ForestException;

import java.lang.ref.WeakReference;
import java.util.TreeMap;

public class FeedbackLocationActivity extends BaseActivity implements LocationCallback {

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.txt_title)
    public TextView mTxtTitle;
    @BindView(R.id.et_city)
    public EditText etCity;

    /**
     * Created lazily by startLocation, so it stays null when the permission check failed, which is
     * why onDestroy checks it before stopping.
     */
    public LocationHelper locationHelper;
    /**
     * Reported as havaLocationPermission: 1 when the check in onCreate passed, otherwise 0; it is
     * never rechecked later.
     */
    public int locationPermission = 0;
    /**
     * 1 after the latest fix succeeded, 0 before any fix or after a failed one.
     */
    public int locationStatus = 0;
    /**
     * Strings holding the last successful converted fix. They stay "0" when no fix ever succeeded,
     * and a later failure keeps the previous values while locationStatus drops to 0.
     */
    public String currentLatitude = "0";
    public String currentLongitude = "0";
    /**
     * Raw error code of the latest callback; -1 means no callback has arrived yet, so a report
     * sent before the first fix carries -1.
     */
    public int mapLocationStatus = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.FeedbackLocationActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_location);
        ButterKnife.bind(this);

        mToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        mTxtTitle.setText("反馈定位异常");

        // Nothing is requested when permission is missing; the report then goes out with
        // locationStatus 0, coordinates "0" and mapLocationStatus -1.
        if (PermissionUtils.hasPermissions(this, "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION")) {
            locationPermission = 1;
            startLocation();
        } else {
            locationPermission = 0;
        }
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.FeedbackLocationActivity", "onCreate", false);
    }

    /**
     * Location started in onCreate stops with the screen.
     */
    @Override
    public void onDestroy() {
        if (locationHelper != null) {
            locationHelper.stopLocation();
        }
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Stored before branching so failures also record their code, e.g. a failing callback sets
        // mapLocationStatus to its code and locationStatus to 0.
        mapLocationStatus = aMapLocation.getErrorCode();
        if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            locationStatus = 1;
            // Each coordinate goes through CoordinateConverter with both the latitude and
            // longitude of the fix, and the result is kept as a string for the report.
            currentLatitude = String.valueOf(CoordinateConverter.gcjToWgsLat(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
            currentLongitude = String.valueOf(CoordinateConverter.gcjToWgsLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
        } else {
            locationStatus = 0;
        }
    }

    @OnClick({R.id.back_view, R.id.tv_feedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_view:
                onBackPressed();
                break;
            case R.id.tv_feedback:
                // Trimmed first, so input made only of spaces counts as empty and is rejected with
                // a toast before any request is made.
                String city = etCity.getText().toString().trim();
                if (TextUtils.isEmpty(city)) {
                    ToastHelper.showShortToast(this, "请输入您当前所在城市名称");
                    return;
                }
                submitFeedback(city);
                break;
        }
    }

    /**
     * Reuses one helper with this activity as its listener, so a second call starts the same
     * helper again rather than creating another.
     */
    public final void startLocation() {
        if (locationHelper == null) {
            locationHelper = new LocationHelper();
            locationHelper.setListener(this);
        }
        locationHelper.startLocation();
    }

    public final void submitFeedback(String cityName) {
        // Opens the progress tip, which both the success callback and the error handler dismiss.
        showTip("");
        // Keys stay in String order, so the map iterates as currentCityName, currentLatitude,
        // currentLongitude, havaLocationPermission, homeLatitude, homeLongitude, locationStatus,
        // mapLocationStatus, whatever the put order.
        TreeMap<String, Object> map = new TreeMap<>(String::compareTo);
        map.put("havaLocationPermission", locationPermission);
        map.put("locationStatus", locationStatus);
        map.put("mapLocationStatus", mapLocationStatus);
        map.put("currentCityName", cityName);
        map.put("currentLatitude", currentLatitude);
        map.put("currentLongitude", currentLongitude);
        // Home coordinates are read from static fields on ApiService as they stand at submit time.
        map.put("homeLatitude", ApiService.homeLatitude);
        map.put("homeLongitude", ApiService.homeLongitude);

        // On failure the screen stays open with the city text intact; only the tip is dismissed
        // and the exception message is shown.
        Disposable request = ApiService.getInstance().reportError(1, "location-debug", map)
            .subscribe(new SubmitCallback(this), new ErrorHandler("/n3/icuvnbkr/jkg") {
                @Override
                public void showError(ForestException exception) {
                    dismissTipDialog();
                    ToastHelper.showShortToast(App.getInstance(), exception.getMessage());
                }
            });
        // The subscription is tracked in the inherited disposable container rather than dropped.
        disposable.add(request);
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.FeedbackLocationActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.FeedbackLocationActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.FeedbackLocationActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.FeedbackLocationActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.FeedbackLocationActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.FeedbackLocationActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.FeedbackLocationActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

    // Holds the activity weakly so a pending request does not keep it alive.
    public static class SubmitCallback implements Consumer<ResultObject> {

        public WeakReference<FeedbackLocationActivity> activityRef;

        public SubmitCallback(FeedbackLocationActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(ResultObject response) {
            // A cleared reference means the activity is already gone, so the result is ignored.
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            FeedbackLocationActivity activity = activityRef.get();
            activity.dismissTipDialog();
            activity.finish();
            // Shown through the App instance, not through the activity that finish has just
            // closed.
            ToastHelper.showCenterToast(App.getInstance(), "提交成功");
        }
    }
}
