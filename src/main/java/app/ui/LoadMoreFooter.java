/*
 * Describes the load-more footer for the list adapter: the layout to inflate and the ids of the
 * child views shown while loading, after a failed load, and at the end of the data.
 */
package app.ui;

import com.evvofen.yumeng.R;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

public final class LoadMoreFooter extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
