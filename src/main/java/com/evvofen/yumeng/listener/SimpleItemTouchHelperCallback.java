/*
 * Drag-and-swipe callback for a RecyclerView that reports moves and dismissals to an
 * ItemTouchAdapter. In a grid, items can be dragged in four directions but not swiped, and a
 * MyAlbumAdapter photo whose isAdd flag is 1 cannot be moved at all. In other layouts, items drag
 * vertically and swipe sideways, fading as they slide. When a drag or swipe starts, a holder
 * implementing SessionCallback gets onSessionEnd, and clearView later calls onSessionStart on it.
 */
package com.evvofen.yumeng.listener;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.evvofen.yumeng.adapter.MyAlbumAdapter;
import com.evvofen.yumeng.bean.PhotoInfo;

import app.ui.callback.SessionCallback;

import touch.ItemTouchAdapter;

public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    public final ItemTouchAdapter adapter;

    public SimpleItemTouchHelperCallback(ItemTouchAdapter itemTouchAdapter) {
        adapter = itemTouchAdapter;
    }

    //网格布局时可上下左右拖拽、禁止滑动；否则上下拖拽、左右滑动
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // 获取LayoutManager
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // 设置拖拽方向
        int dragFlags;
        if (manager instanceof GridLayoutManager) {
            // The position check skips holders whose position is no longer valid (-1), which would
            // otherwise fail in the list lookup below.
            if (recyclerView.getAdapter() instanceof MyAlbumAdapter && viewHolder.getAdapterPosition() != -1) {
                PhotoInfo photoInfo = ((MyAlbumAdapter) recyclerView.getAdapter()).getPhotoList()
                        .get(viewHolder.getAdapterPosition());
                // An entry with isAdd == 1 gets zero drag and swipe flags, so it stays fixed in
                // place.
                if (photoInfo.getIsAdd() == 1) {
                    return makeMovementFlags(0, 0);
                }
            }
            // 上下左右拖拽
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            // 创建拖拽和滑动的Flag
            return makeMovementFlags(dragFlags, 0);
        } else {
            // 单上下拖拽
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            // 左右滑动
            int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
            // Although isItemViewSwipeEnabled returns true, swiping works only on this non-grid
            // branch; the grid branch passes 0 swipe flags.
            return makeMovementFlags(dragFlags, swipeFlags);
        }

    }

    /**
     * 移动完成后最后执行的方法
     * 当长按的item松开时会回调 （刷新view之后，需要对item的一些属性进行恢复）
     * 关于什么时候开始 对应的是 onSelectedChanged 方法
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Alpha is reset to 1 because onChildDraw fades the item during a swipe, and a recycled
        // view would otherwise keep the fade.
        super.clearView(recyclerView, viewHolder);

        // 恢复item
        viewHolder.itemView.setAlpha(1);
        //刷新view之后,需要对item的一些属性进行恢复
        if (viewHolder instanceof SessionCallback) {
            SessionCallback sessionCallback = (SessionCallback) viewHolder;
            // Pairs with onSessionEnd in onSelectedChanged, resuming the holder once the drag or
            // swipe is over.
            sessionCallback.onSessionStart();
        }
    }

    /**
     * 实现长按拖动效果
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    /**
     * 支持滑动item
     */
    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    /**
     * 当Item被拖动前，长按的item选中后调用（什么时候开始）
     * 实现选中的动画效果
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        //拖拽的时候,暂停一切UI操作
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            // Only non-idle states end the session; the instanceof check also covers the null
            // holder an idle state can pass.
            if (viewHolder instanceof SessionCallback) {
                //结束一切Session
                SessionCallback sessionCallback = (SessionCallback) viewHolder;
                sessionCallback.onSessionEnd();
            }
        }
        super.onSelectedChanged(viewHolder, actionState);

    }

    /**
     * 开始不断交换拖动的item
     *
     * @param source 长按拖动的item
     * @param target 另一个正在绘制onBindViewHolder的item
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Items of different view types never swap; returning false leaves both rows in place.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        // 回调adapter中的onItemMove方法
        adapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }


    /**
     * 滑动操作时的动画效果
     */
    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Fades in proportion to the distance moved; for example, on a 400 px wide item, dX =
            // -100 gives alpha 1 - 100/400 = 0.75, and a full-width swipe gives 0.
            final float alpha = 1 - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            //拖拽动画需要让super进行处理才有效果
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }

    }

    /**
     * 滑动操作完成后的回调方法
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // 移除数据
        adapter.onItemDismiss(viewHolder.getAdapterPosition());
    }
}
