package com.evvofen.yumeng.fragment;

import android.os.Bundle;
import android.view.View;

/**
 * A page of the album preview pager. lazyLoad runs when the page first becomes visible with its
 * view made; handleEvent takes the preview screen's messages (0: show, 1: reload, 2: viewed).
 */
public abstract class BaseAlbumFragment extends BaseFragment {
    public boolean lazyLoaded;

    public abstract void lazyLoad();

    public abstract void handleEvent(int msgType, Bundle bundle);

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoadOnceVisible();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lazyLoadOnceVisible();
    }

    /** Runs lazyLoad the first time the page is visible and has its view, whichever comes last. */
    private void lazyLoadOnceVisible() {
        if (getUserVisibleHint() && !lazyLoaded && getView() != null) {
            lazyLoaded = true;
            lazyLoad();
        }
    }
}
