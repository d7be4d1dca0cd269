/*
 * Passes each AMapLocation update to the implementing caller.
 */
package app.ui.callback;

import com.amap.api.location.AMapLocation;

/**
 * 位置信息回调
 */

public interface LocationCallback
{
	void onLocationChanged(AMapLocation aMapLocation);
}
