// Stand-in for the AMap SDK (com.amap.api.col._3l, the map view's EGL context factory): not served.
package com.amap.api.col._3l;

import android.opengl.GLSurfaceView;

public interface Ou3007o8ooOou3007_2 extends GLSurfaceView.EGLContextFactory {
}
