/*
 * Supplies the pager with four tab fragments and keeps each one alive across page changes by
 * showing and hiding it instead of adding and removing it. instantiateItem and destroyItem only
 * queue work on one shared FragmentTransaction, which whichever of them runs first opens.
 * finishUpdate commits that transaction at once and clears it, so each update pass of the pager
 * must end with finishUpdate. The fragments array caches each tab's instance for the getters,
 * which return null for a tab not yet visited.
 */
package adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evvofen.yumeng.fragment.CityFragment;
import com.evvofen.yumeng.fragment.MessageFragment;
import com.evvofen.yumeng.fragment.PiazzaFragment;
import com.evvofen.yumeng.fragment.UserFragment;

import app.ui.pager.PagerAdapter;

/**
 * The main screen's four tabs: home list, dating square, messages, me. A tab's fragment is made
 * on its first visit and then only shown and hidden, so each keeps its state.
 */
public class MainPagerAdapter extends PagerAdapter {
    private final FragmentManager fragmentManager;
    /**
     * Indexed by position 0–3; its length is the tab count, so a position of 4 or more throws on
     * indexing.
     */
    private final Fragment[] fragments = new Fragment[4];
    private FragmentTransaction transaction;

    public MainPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    private Fragment createItem(int position) {
        switch (position) {
            case 0:
                return CityFragment.newInstance("");
            case 1:
                return PiazzaFragment.newInstance(0);
            case 2:
                return new MessageFragment();
            default:
                return new UserFragment();
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        // The tag lookup finds a fragment the FragmentManager restored after the adapter was
        // rebuilt, for example "main:2" for messages, so no second copy is added.
        String tag = "main:" + position;
        Fragment fragment = fragments[position];
        if (fragment == null) {
            fragment = fragmentManager.findFragmentByTag(tag);
        }
        if (fragment == null) {
            fragment = createItem(position);
            transaction.add(container.getId(), fragment, tag);
        } else {
            transaction.show(fragment);
        }
        fragments[position] = fragment;
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object == null) {
            return;
        }
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        transaction.hide((Fragment) object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            // commitNow applies the queued adds, shows and hides before returning. Allowing state
            // loss keeps a commit after onSaveInstanceState from throwing.
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    public CityFragment getCityFragment() {
        return (CityFragment) fragments[0];
    }

    @Override
    public PiazzaFragment getPiazzaFragment() {
        return (PiazzaFragment) fragments[1];
    }

    @Override
    public MessageFragment getMessageFragment() {
        return (MessageFragment) fragments[2];
    }
}
