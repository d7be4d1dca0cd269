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
        if (isVisibleToUser && !lazyLoaded && getView() != null) {
            lazyLoaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getUserVisibleHint() && !lazyLoaded) {
            lazyLoaded = true;
            lazyLoad();
        }
    }
}
