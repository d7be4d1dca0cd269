/*
 * Wraps a RecyclerView inside a SwipeRefreshLayout and sends both pull-to-refresh gestures and
 * BaseQuickAdapter load-more requests to one OnPullLoadMoreListener. A swipe calls onRefresh,
 * which sets the isRefresh flag and calls the listener's onRefresh. The caller later calls
 * finishRefresh, which clears the flag and hides the spinner. A load-more request from the adapter
 * goes to the listener's onLoadMore, and the caller reports the outcome with setPushRefreshEnable
 * or loadMoreFailed. Callers set a layout manager with one of the set*Layout methods and attach an
 * adapter with setAdapter or setAdapter2.
 */
package com.evvofen.yumeng.widget.pullloadmorerecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evvofen.yumeng.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Description : 和 BaseQuickAdapter 结合使用的 PullLoadMoreRecyclerView
 */
public class PullLoadMoreRecyclerView extends FrameLayout implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {

    public Context context;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public BaseQuickAdapter adapter;
    public OnPullLoadMoreListener pullLoadMoreListener;
    /**
     * Set in onRefresh and cleared only by finishRefresh or setIsRefresh, so further swipes do not
     * reach the listener until the caller finishes the current refresh.
     */
    public boolean isRefresh = false;
    /**
     * Also checked when setRefreshing runs, so while it is false the spinner state is left
     * unchanged.
     */
    public boolean pullRefreshEnable = true;

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 初始化布局
     * @param context 上下文
     */
    public final void initView(Context context) {
        this.context = context;
        // 添加布局
        View layout = LayoutInflater.from(context).inflate(R.layout.pull_loadmore_layout, null);
        // 下拉刷新
        swipeRefreshLayout = layout.findViewById(R.id.swipeRefreshLayout);
        // 设置下拉刷新的按钮的颜色
        swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_green_dark,
                android.R.color.holo_blue_dark,
                android.R.color.holo_orange_dark);
        // 设置手动下拉刷新监听
        swipeRefreshLayout.setOnRefreshListener(this);
        // 获取 RecyclerView
        recyclerView = layout.findViewById(R.id.recycler_view);
        this.addView(layout);
    }

    /**
     * RecyclerView 的下拉刷新，加载更多接口
     */
    public interface OnPullLoadMoreListener {
        void onRefresh();
        void onLoadMore();
    }


    /**
     * 手动刷新
     */
    public void notifyRefresh() {
        // Calling this directly skips the isRefresh guard and leaves the spinner alone; only
        // onRefresh sets the flag first.
        if (pullLoadMoreListener != null) {
            pullLoadMoreListener.onRefresh();
        }
    }

    // 设置获取上下拉刷新数据的回调接口
    public void setOnPullLoadMoreListener(OnPullLoadMoreListener pullLoadMoreListener) {
        this.pullLoadMoreListener = pullLoadMoreListener;
    }

    /**
     * 加载更多-回调接口
     */
    @Override
    public void onLoadMoreRequested() {
        // Reached once setAdapter, setAdapter2 with needLoadMore or enableLoadMore has registered
        // this view as the adapter's load-more listener.
        if (null != pullLoadMoreListener) {
            pullLoadMoreListener.onLoadMore();
        }
    }

    /**
     * 刷新-回调接口
     */
    @Override
    public void onRefresh() {
        // The first swipe finds isRefresh false, sets it and calls the listener. A second swipe
        // before finishRefresh finds it true and does nothing.
        if (!isRefreshing()) {
            setIsRefresh(true);
            notifyRefresh();
        }
    }

    // 设置 adapter，可选择是否启用加载更多
    public void setAdapter2(BaseQuickAdapter adapter, boolean needLoadMore) {
        // A null adapter is ignored and any previously set adapter stays in place.
        if (adapter == null) {
            return;
        }
        this.adapter = adapter;
        if (needLoadMore) {
            // When needLoadMore is false, no load-more listener is registered here; enableLoadMore
            // can register it later.
            this.adapter.setOnLoadMoreListener(this, recyclerView);
        }
        recyclerView.setAdapter(this.adapter);
    }

    // 设置 adapter
    public void setAdapter(BaseQuickAdapter adapter) {
        if (adapter == null) {
            return;
        }
        this.adapter = adapter;
        // Unlike setAdapter2, this always registers load-more.
        this.adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(this.adapter);
    }

    // 为当前 adapter 启用加载更多
    public void enableLoadMore() {
        // Does nothing until an adapter has been set.
        if (adapter != null) {
            adapter.setOnLoadMoreListener(this, recyclerView);
        }
    }

    // 设置 SwipeRefresh 是否可用
    public void setSwipeRefreshEnable(boolean enable) {
        // Changes only the gesture; pullRefreshEnable is untouched, so setRefreshing still drives
        // the spinner. setPullRefreshEnable changes both.
        swipeRefreshLayout.setEnabled(enable);
    }
    // 获取 SwipeRefresh 是否可用
    public boolean getSwipeRefreshEnable() {
        return swipeRefreshLayout.isEnabled();
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() { return swipeRefreshLayout; }
    public RecyclerView getRecyclerView() { return recyclerView; }
    public boolean getPullRefreshEnable() { return pullRefreshEnable; }
    public RecyclerView.LayoutManager getLayoutManager() { return recyclerView.getLayoutManager(); }


    // 设置 SwipeRefresh 按钮的动画颜色
    public void setColorSchemeResources(int... colorResIds) {
        swipeRefreshLayout.setColorSchemeResources(colorResIds);
    }

    // 设置线性列表 RecyclerView
    public void setLinearLayout() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    // 设置宫格列表 RecyclerView
    public void setGridLayout(int spanCount) {
        // GridLayoutManager extends LinearLayoutManager, so the vertical orientation call applies
        // to the grid.
        LinearLayoutManager gridLayoutManager = new GridLayoutManager(context, spanCount);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    // 设置瀑布流列表 RecyclerView
    public void setStaggeredGridLayout(int spanCount) {
        // Exceptions thrown by the base layout pass are caught and ignored, so a failed pass does
        // not propagate out of onLayoutChildren.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (Exception e) { }
            }
        };
        recyclerView.setLayoutManager(layoutManager);
    }

    // 设置是否可以下拉刷新
    public void setPullRefreshEnable(boolean refreshEnable) {
        pullRefreshEnable = refreshEnable;
        setSwipeRefreshEnable(refreshEnable);
    }

    // 设置是否可以进行上拉刷新
    public void setPushRefreshEnable(boolean pushRefreshEnable) {
        if (adapter != null) {
            if (pushRefreshEnable) {
                // loadMoreComplete lets the adapter issue further load-more requests, while
                // loadMoreEnd(false) marks that no more data follows.
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd(false);
            }
        }
    }

    // 加载更多数据失败时的提示
    public void loadMoreFailed() {
        if (null != adapter) {
            adapter.loadMoreFail();
        }
    }

    // 是否正在刷新
    public boolean isRefreshing() {
        return isRefresh;
    }

    // 设置是否下拉刷新
    public void setIsRefresh(boolean mIsRefresh) {
        isRefresh = mIsRefresh;
    }

    // 更新完数据后结束刷新
    public void finishRefresh() {
        // The flag clears at once, but the spinner is hidden only when the posted runnable in
        // setRefreshing runs.
        isRefresh = false;
        setRefreshing(false);
    }

    public void setRefreshing(final boolean refreshing) {
        // Posting runs the change on the view's message queue. pullRefreshEnable is read when the
        // runnable runs, not when setRefreshing is called.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if (PullLoadMoreRecyclerView.isPullRefreshEnable(PullLoadMoreRecyclerView.this)) {
                    PullLoadMoreRecyclerView.getSwipeRefreshOf(PullLoadMoreRecyclerView.this)
                            .setRefreshing(refreshing);
                }
            }
        });
    }

    // 滑动到顶部
    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    /**
     * Static accessor used by the posted runnable in setRefreshing.
     */
    public static SwipeRefreshLayout getSwipeRefreshOf(
            PullLoadMoreRecyclerView pullLoadMoreRecyclerView) {
        return pullLoadMoreRecyclerView.swipeRefreshLayout;
    }

    public static boolean isPullRefreshEnable(PullLoadMoreRecyclerView pullLoadMoreRecyclerView) {
        return pullLoadMoreRecyclerView.pullRefreshEnable;
    }


}
