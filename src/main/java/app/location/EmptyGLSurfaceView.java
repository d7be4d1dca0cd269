/*
 * Implements the map SDK's IGLSurfaceView with no backing view: it reports zero size, no holder
 * and no parent, discards renderer and EGL settings, refuses posted work, and runs queued events
 * at once on the calling thread. The constructor builds the map delegate around this object, and
 * isEnabled reports true while that delegate field is set.
 */
package app.location;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;
import android.view.ViewParent;

import com.amap.api.col._3l.Ou3007o8ooOou3007_2;
import com.amap.api.col._3l.o0o8u3007_2;
import com.amap.api.col._3l.u3007OOu3007u3007u30070_2;
import com.autonavi.base.amap.api.mapcore.IAMapDelegate;
import com.autonavi.base.amap.api.mapcore.IGLSurfaceView;

public final class EmptyGLSurfaceView implements IGLSurfaceView {
    /**
     * Set by the constructor but public, so outside code can replace or clear it; isEnabled
     * follows whether it is null.
     */
    public IAMapDelegate mapDelegate = null;
    public boolean initialized = false;

    @Override // com.autonavi.base.amap.api.mapcore.IGLSurfaceView
    public final void queueEvent(Runnable runnable) {
        // Events run synchronously on the caller's thread, so the caller blocks until the runnable
        // returns; a null runnable is ignored.
        if (runnable != null) {
            runnable.run();
        }
    }

    public final IAMapDelegate getMapDelegate() {
        return this.mapDelegate;
    }

    @Override // com.autonavi.base.amap.api.mapcore.IGLSurfaceView
    public final SurfaceHolder getHolder() {
        return null;
    }

    @Override // com.autonavi.base.amap.api.mapcore.IGLSurfaceView
    public final int getHeight() {
        return 0;
    }

    @Override // com.autonavi.base.amap.api.mapcore.IGLSurfaceView
    public final int getWidth() {
        return 0;
    }

    @Override
    public final ViewParent getParent() {
        return null;
    }

    @Override
    public final void setVisibility(int i) {
    }

    @Override // com.autonavi.base.amap.api.mapcore.IGLSurfaceView
    public final void setEGLContextFactory(Ou3007o8ooOou3007_2 contextFactory) {
    }

    @Override // com.autonavi.base.amap.api.mapcore.IGLSurfaceView
    public final void setEGLConfigChooser(o0o8u3007_2 configChooser) {
    }

    @Override // com.autonavi.base.amap.api.mapcore.IGLSurfaceView
    public final void setBackgroundColor(int i) {
    }

    @Override // com.autonavi.base.amap.api.mapcore.IGLSurfaceView
    public final void setRenderer(GLSurfaceView.Renderer renderer) {
    }

    @Override // com.autonavi.base.amap.api.mapcore.IGLSurfaceView
    public final void requestRender() {
    }

    @Override // com.autonavi.base.amap.api.mapcore.IGLSurfaceView
    public final void setZOrderOnTop(boolean z) {
    }

    @Override // com.autonavi.base.amap.api.mapcore.IGLSurfaceView
    public final void setRenderMode(int i) {
    }

    @Override // com.autonavi.base.amap.api.mapcore.IGLSurfaceView
    public final int getRenderMode() {
        return 0;
    }

    @Override // com.autonavi.base.amap.api.mapcore.IGLSurfaceView
    public final void onDetachedGLThread() {
    }

    @Override // com.autonavi.base.amap.api.mapcore.IGLSurfaceView
    public final boolean isEnabled() {
        if (this.mapDelegate != null) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean postDelayed(Runnable runnable, long j) {
        // Returning false tells callers the runnable was not scheduled; unlike queueEvent, it is
        // never run.
        return false;
    }

    @Override
    public final boolean post(Runnable runnable) {
        return false;
    }

    public EmptyGLSurfaceView(Context context) {
        this(context, (byte) 0);
    }

    public EmptyGLSurfaceView(Context context, byte b) {
        // The delegate receives this surface while the constructor is still running, so anything
        // it reads back at that point gets the fixed zero and null answers above.
        this.mapDelegate = new u3007OOu3007u3007u30070_2(this, context);
    }
}
