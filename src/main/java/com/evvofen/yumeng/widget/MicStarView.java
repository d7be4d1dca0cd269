/*
 * Holds a progress and a max value as plain floats. The setters store values as given, without
 * clamping progress to max or triggering a redraw.
 */
package com.evvofen.yumeng.widget;

import android.widget.LinearLayout;

public class MicStarView extends LinearLayout {
    public float progress;
    public float max;

    public float getMax() {
        return max;
    }
    public float getProgress() {
        return progress;
    }

    public void setMax(float max) {
        this.max = max;
    }
    public void setProgress(float progress) {
        this.progress = progress;
    }

    protected MicStarView() {
        super(null);
    }
}
