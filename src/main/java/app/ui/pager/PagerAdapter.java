/*
 * Defines the adapter a pager drives: subclasses supply the count, create and remove page objects
 * and hand out the main tab fragments, while this class keeps change notification. The other pager
 * hooks default to doing nothing, saving no state and reporting an unchanged position. A change
 * reaches the single pager observer first, then every observer registered with the observable.
 */
package app.ui.pager;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.ViewGroup;

import com.evvofen.yumeng.fragment.CityFragment;
import com.evvofen.yumeng.fragment.MessageFragment;
import com.evvofen.yumeng.fragment.PiazzaFragment;

/**
 * Adapter of the main screen's ViewSwapper: the pager-adapter contract (instantiate, destroy,
 * update, state, observers) plus the main tabs' fragments, null until their tab was created.
 */
public abstract class PagerAdapter {
    public static final int POSITION_UNCHANGED = -1;
    public static final int POSITION_NONE = -2;

    /**
     * Holds the observers added through registerDataSetObserver; the pager's own observer is kept
     * apart in viewPagerObserver.
     */
    private final DataSetObservable observable = new DataSetObservable();
    private DataSetObserver viewPagerObserver;

    public abstract int getCount();

    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract void destroyItem(ViewGroup container, int position, Object object);

    public abstract CityFragment getCityFragment();

    public abstract PiazzaFragment getPiazzaFragment();

    public abstract MessageFragment getMessageFragment();

    public void startUpdate(ViewGroup container) {
    }

    public void finishUpdate(ViewGroup container) {
    }

    public void setPrimaryItem(ViewGroup container, int position, Object object) {
    }

    public int getItemPosition(Object object) {
        return POSITION_UNCHANGED;
    }

    public Parcelable saveState() {
        return null;
    }

    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    public void notifyDataSetChanged() {
        // When no pager observer is set, the registered observers are still told.
        if (viewPagerObserver != null) {
            viewPagerObserver.onChanged();
        }
        observable.notifyChanged();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    /**
     * Replaces any earlier pager observer; null stops pager notification without touching the
     * registered observers.
     */
    public void setViewPagerObserver(DataSetObserver observer) {
        viewPagerObserver = observer;
    }
}
