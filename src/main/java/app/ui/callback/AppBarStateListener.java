/*
 * Turns AppBarLayout offset updates into three states: expanded at offset 0, collapsed once the
 * absolute offset reaches a pixel threshold, and intermediate in between. Subclasses get
 * onStateChanged only when the state changes, and get the absolute offset on every update.
 */
package app.ui.callback;

import com.google.android.material.appbar.AppBarLayout;

import app.util.DisplayUtils;

public abstract class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener
{
    /**
     * Defaults to 80 dp in pixels; this default is kept when the constructor gets a threshold of
     * zero or less.
     */
    public int expandedThreshold = DisplayUtils.dp2px(80f);

    public AppBarState currentState;

    public AppBarStateListener(int threshold)
    {
        if (threshold > 0)
        {
            expandedThreshold = threshold;
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset)
    {
        // With a threshold of 200 px, offset -50 gives intermediate and -200 or -300 gives
        // collapsed. currentState starts as null, so the first update always reports a state.
        if (offset == 0)
        {
            if (currentState != AppBarState.EXPANDED)
            {
                currentState = AppBarState.EXPANDED;
                onStateChanged(AppBarState.EXPANDED);
            }
        }
        else if (Math.abs(offset) >= expandedThreshold)
        {
            if (currentState != AppBarState.COLLAPSED)
            {
                currentState = AppBarState.COLLAPSED;
                onStateChanged(AppBarState.COLLAPSED);
            }
        }
        else
        {
            if (currentState != AppBarState.INTERNEDIATE)
            {
                currentState = AppBarState.INTERNEDIATE;
                onStateChanged(AppBarState.INTERNEDIATE);
            }
        }

        onOffsetPercent(Math.abs(offset));
    }

    public abstract void onStateChanged(AppBarState state);
    public abstract void onOffsetPercent(int offset);

    public enum AppBarState
    {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }
}
