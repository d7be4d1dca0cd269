package app.core;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import listener.PermissionCallback;
import permission.PermissionUtils;

/**
 * Asks for the runtime permissions of a type. Granted ones answer once the asking screen is shown (on the main
 * looper's next turn when it already is), so that what it builds for its first frame hears the answer; otherwise a headless fragment
 * tagged with the key asks the system, and a second request under a key still waiting is dropped.
 */
public final class PermissionRequester {

    private static final PermissionRequester INSTANCE = new PermissionRequester();

    public static PermissionRequester getInstance() {
        return INSTANCE;
    }

    public void requestPermission(Activity activity, String key, PermissionCallback callback, PermissionType type) {
        if (PermissionUtils.hasPermissions(activity, type.permissions)) {
            activity.getWindow().getDecorView().post(() -> callback.onGranted(Arrays.asList(type.permissions), true));
            return;
        }
        if (!(activity instanceof FragmentActivity)) {
            callback.onDenied(Arrays.asList(type.permissions), false);
            return;
        }
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        if (manager.findFragmentByTag(key) != null) {
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        fragment.permissions = type.permissions;
        manager.beginTransaction().add(fragment, key).commitAllowingStateLoss();
    }

    /** Asks once it is added, receives the system's answer and removes itself; recreated, it only removes itself. */
    public static class RequestFragment extends Fragment {
        public PermissionCallback callback;
        public String[] permissions;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean never = false;
            for (int i = 0; i < permissions.length; i++) {
                if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permissions[i]);
                } else {
                    denied.add(permissions[i]);
                    never |= !shouldShowRequestPermissionRationale(permissions[i]);
                }
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback == null) {
                return;
            }
            if (denied.isEmpty() && !granted.isEmpty()) {
                callback.onGranted(granted, true);
            } else {
                callback.onDenied(denied, never);
            }
        }
    }
}
