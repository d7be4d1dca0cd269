// Stand-in for the AMap SDK (com.autonavi.base.amap.api.mapcore.IGLSurfaceView, the surface the map draws on): not
// served.
package com.autonavi.base.amap.api.mapcore;

import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;
import android.view.ViewParent;

import com.amap.api.col._3l.Ou3007o8ooOou3007_2;
import com.amap.api.col._3l.o0o8u3007_2;

public interface IGLSurfaceView {
    void queueEvent(Runnable runnable);

    SurfaceHolder getHolder();

    int getHeight();

    int getWidth();

    ViewParent getParent();

    void setVisibility(int visibility);

    void setEGLContextFactory(Ou3007o8ooOou3007_2 contextFactory);

    void setEGLConfigChooser(o0o8u3007_2 configChooser);

    void setBackgroundColor(int color);

    void setRenderer(GLSurfaceView.Renderer renderer);

    void requestRender();

    void setZOrderOnTop(boolean onTop);

    void setRenderMode(int renderMode);

    int getRenderMode();

    void onDetachedGLThread();

    boolean isEnabled();

    boolean postDelayed(Runnable runnable, long delayMillis);

    boolean post(Runnable runnable);
}
