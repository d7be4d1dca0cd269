// Stand-in for the AMap SDK (com.amap.api.col._3l, the map view's EGL config chooser): not served.
package com.amap.api.col._3l;

import android.opengl.GLSurfaceView;

public interface o0o8u3007_2 extends GLSurfaceView.EGLConfigChooser {
}
