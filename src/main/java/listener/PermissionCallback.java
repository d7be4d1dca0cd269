package listener;

import java.util.List;

/** Outcome of a permission request: all granted, or the denied ones (never: the system will not ask again). */
public interface PermissionCallback {

    void onGranted(List<String> permissions, boolean all);

    default void onDenied(List<String> permissions, boolean never) {
    }
}
