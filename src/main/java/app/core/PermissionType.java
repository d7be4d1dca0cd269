/*
 * Each constant carries the manifest permission names asked for in one request; STORAGE and
 * LOCATION group two each, and PHONE_STATE and AUDIO one each.
 */
package app.core;

import android.Manifest;

/** The runtime permissions the app asks for together. */
public enum PermissionType {
    STORAGE(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
    LOCATION(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
    PHONE_STATE(Manifest.permission.READ_PHONE_STATE),
    AUDIO(Manifest.permission.RECORD_AUDIO);

    public final String[] permissions;

    PermissionType(String... permissions) {
        this.permissions = permissions;
    }
}
