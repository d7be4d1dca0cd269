/*
 * Reports whether the named permission was obtained.
 */
package app.ui.callback;

public interface PermissionResultCallback
{
	void onPermissionResult(boolean success, String permission);
}
