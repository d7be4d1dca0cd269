// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.animation.BaseAnimation): only 3.x/4.x are
// served, under other packages.
package com.chad.library.adapter.base.animation;

import android.animation.Animator;
import android.view.View;

/** The animators run on a row when it first appears (BaseQuickAdapter.openLoadAnimation). */
public interface BaseAnimation {
    Animator[] getAnimators(View view);
}
