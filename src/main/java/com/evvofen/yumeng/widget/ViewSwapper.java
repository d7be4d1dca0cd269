/*
 * Shows pages from a PagerAdapter inside a FrameLayout without swiping, keeping one ItemInfo per
 * adapter position in items, sorted by position. setAdapter tears down the old adapter's pages,
 * fills items with new entries and registers an AdapterDataObserver. The observer's callbacks run
 * dataSetChanged to match items to the adapter's new positions. selectItem instantiates the page
 * for one position and records it as current. State restored before an adapter exists is held in
 * the pending fields until setAdapter applies it.
 */
package com.evvofen.yumeng.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.customview.view.AbsSavedState;

import com.evvofen.yumeng.bean.ItemInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import app.ui.pager.PagerAdapter;

public class ViewSwapper extends FrameLayout {

    public PagerAdapter adapter;

    public AdapterDataObserver observer;

    public int currentPosition;

    public final ArrayList<ItemInfo> items = new ArrayList<>();

    /**
     * A value of -1 means no restored position is waiting. onRestoreInstanceState sets it when no
     * adapter exists yet, and setAdapter resets it after use.
     */
    public int pendingPosition = -1;

    public Parcelable pendingState = null;

    public ClassLoader pendingLoader = null;

    private boolean itemSelected = false;

    public ViewSwapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * position indexes items directly, so it must lie in 0..items.size()-1 and the list index must
     * equal the entry's position. Only the chosen entry's object is replaced.
     */
    public final void selectItem(int position) {
        currentPosition = position;
        itemSelected = true;
        ItemInfo itemInfo = items.get(position);
        itemInfo.object = adapter.instantiateItem(this, position);
        adapter.finishUpdate(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On first attach it selects item 0, unless an item is already selected (e.g. restored).
        if (!itemSelected && pendingPosition < 0 && adapter != null && adapter.getCount() > 0) {
            selectItem(0);
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());

        if (adapter != null) {
            // With an adapter already set, the state is applied now; a negative saved position
            // falls back to 0.
            adapter.restoreState(saved.adapterState, saved.loader);
            int position = saved.position >= 0 ? saved.position : 0;
            selectItem(position);
        } else {
            pendingState = saved.adapterState;
            pendingLoader = saved.loader;
            pendingPosition = saved.position;
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.position = currentPosition;
        if (adapter != null) {
            ss.adapterState = adapter.saveState();
        }
        return ss;
    }

    public void setAdapter(PagerAdapter adapter) {
        // The old pages are destroyed inside one startUpdate/finishUpdate pair and the observer is
        // detached, so the previous adapter stops calling back into this view.
        if (this.adapter != null) {
            this.adapter.setViewPagerObserver(null);
            this.adapter.unregisterDataSetObserver(observer);
            this.adapter.startUpdate(this);
            for (int i = 0; i < items.size(); i++) {
                ItemInfo itemInfo = items.get(i);
                this.adapter.destroyItem(this, itemInfo.position, itemInfo.object);
            }
            this.adapter.finishUpdate(this);
            items.clear();
        }

        this.adapter = adapter;

        if (adapter != null) {
            if (observer == null) {
                observer = new AdapterDataObserver();
            }
            // One entry per position; their objects are filled only when selectItem instantiates a
            // page.
            for (int i = 0; i < this.adapter.getCount(); i++) {
                addNewItem(i);
            }
            adapter.registerDataSetObserver(observer);
            // Restored state that arrived before any adapter is applied here. The pending fields
            // are then cleared so that a later setAdapter does not apply it again.
            if (pendingPosition >= 0) {
                adapter.restoreState(pendingState, pendingLoader);
                selectItem(pendingPosition);
                pendingPosition = -1;
                pendingState = null;
                pendingLoader = null;
            }
        }
    }

    public class AdapterDataObserver extends DataSetObserver {

        @Override
        public void onChanged() {
            dataSetChanged();
        }

        @Override
        public void onInvalidated() {
            dataSetChanged();
        }
    }

    public void dataSetChanged() {

        // An adapter that grew since items was built needs repopulating even if no entry changed.
        boolean needPopulate = items.size() < adapter.getCount();
        int newCurrentItem = currentPosition;

        boolean isUpdating = false;
        for (int i = 0; i < items.size(); i++) {
            final ItemInfo itemInfo = items.get(i);
            final int newPos = adapter.getItemPosition(itemInfo.object);

            // -1: position unchanged
            if (newPos == -1) {
                continue;
            }

            // -2: item no longer present
            if (newPos == -2) {
                items.remove(i);
                // Steps back so the loop does not skip the entry shifted into index i.
                i--;

                // startUpdate runs at most once, before the first destroyItem, and finishUpdate
                // below runs only if it did.
                if (!isUpdating) {
                    adapter.startUpdate(this);
                    isUpdating = true;
                }

                adapter.destroyItem(this, itemInfo.position, itemInfo.object);
                needPopulate = true;

                if (currentPosition == itemInfo.position) {
                    // Example: entries at 0, 1 and 2 with current 2, and the adapter now returns
                    // -2 for position 2 with a count of 2. The entry is destroyed and
                    // newCurrentItem = max(0, min(2, 1)) = 1.
                    newCurrentItem = Math.max(0, Math.min(currentPosition, adapter.getCount() - 1));
                }
                continue;
            }

            if (itemInfo.position != newPos) {
                if (itemInfo.position == currentPosition) {
                    // A moved current page stays current: if position 1 now reports 0,
                    // newCurrentItem becomes 0.
                    newCurrentItem = newPos;
                }
                itemInfo.position = newPos;
                needPopulate = true;
            }
        }

        if (isUpdating) {
            adapter.finishUpdate(this);
        }

        // Sorting restores the order where list index equals position, which selectItem and
        // setCurrentItem rely on after moves.
        Collections.sort(items, POSITION_COMPARATOR);

        for (int i = items.size(); i < adapter.getCount(); i++) {
            addNewItem(i);
        }

        if (needPopulate) {
            selectItem(newCurrentItem);
            requestLayout();
        }
    }

    public ItemInfo addNewItem(int position) {
        ItemInfo itemInfo = new ItemInfo();
        itemInfo.position = position;
        // Example: with three entries, addNewItem(1) inserts at index 1, while addNewItem(3) or
        // addNewItem(-1) appends.
        if (position >= 0 && position < items.size()) {
            items.add(position, itemInfo);
        } else {
            items.add(itemInfo);
        }
        return itemInfo;
    }

    public void setCurrentItem(int position) {
        if (items.get(position) == null) {
            addNewItem(position);
        }
        // Reselecting the current position only marks it as primary. Switching destroys the old
        // page's object first, and that step is skipped when the adapter is empty.
        if (currentPosition == position) {
            adapter.setPrimaryItem(this, currentPosition, items.get(currentPosition).object);
        } else if (adapter.getCount() > 0) {
            adapter.destroyItem(this, currentPosition, items.get(currentPosition).object);
        }

        selectItem(position);
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentPosition;
    }

    /**
     * This comparator sorts ItemInfo objects by position.
     */
    public static final Comparator<ItemInfo> POSITION_COMPARATOR = (lhs, rhs) -> lhs.position - rhs.position;

    public static class SavedState extends AbsSavedState {
        public int position;
        public Parcelable adapterState;
        public ClassLoader loader;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public String toString() {
            return "FragmentPager.SavedState{"
                    + Integer.toHexString(System.identityHashCode(this))
                    + " position=" + position + "}";
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            // The write order must match the Parcel constructor's read order. The loader itself is
            // not written, so a read uses whichever loader is passed in.
            out.writeInt(position);
            out.writeParcelable(adapterState, flags);
        }

        public SavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
            position = in.readInt();
            adapterState = in.readParcelable(loader);
            this.loader = loader;
        }

        public static final Creator<SavedState> CREATOR =
                new Creator<SavedState>() {
                    @Override
                    public SavedState createFromParcel(Parcel in) {
                        // adapterState is read with the class loader of this Creator class.
                        return new SavedState(in, getClass().getClassLoader());
                    }

                    @Override
                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }
}
