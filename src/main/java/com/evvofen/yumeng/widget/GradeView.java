/*
 * Shows two level badges, sentiment and wealth. For each, it picks an icon from that badge's own
 * array, or hides its image view when the level has no matching icon.
 */
package com.evvofen.yumeng.widget;

import android.widget.FrameLayout;
import android.widget.ImageView;

public class GradeView extends FrameLayout {
    public ImageView sentimentView;
    public int[] sentimentIcons;

    public ImageView wealthView;
    public int[] wealthIcons;

    public void setSentimentLevel(int level) {
        // Levels are 1-based. With three icons, level 3 shows sentimentIcons[2], while 0, negative
        // levels and 4 hide the view.
        if (level <= 0 || level > sentimentIcons.length) {
            sentimentView.setVisibility(GONE);
            return;
        }

        sentimentView.setVisibility(VISIBLE);
        sentimentView.setImageResource(sentimentIcons[--level]);
    }

    public void setWealthLevel(int level) {
        if (level <= 0 || level > wealthIcons.length) {
            wealthView.setVisibility(GONE);
            return;
        }

        wealthView.setVisibility(VISIBLE);
        wealthView.setImageResource(wealthIcons[--level]);
    }

    protected GradeView() {
        super(null);
    }
}
