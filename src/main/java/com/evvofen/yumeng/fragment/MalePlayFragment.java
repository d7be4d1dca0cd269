/*
 * Shows a two-tab header whose tabs swap between two PlayFragment children in one container, built
 * with newInstance(2) and newInstance(3). The layout is inflated once and cached, and that first
 * inflation binds the views and adds the first child through the child fragment manager. Each tab
 * tap hides every child created so far, then adds the tapped tab's child on first use or shows the
 * existing one. A child is created only while its field is null, so it keeps its state while
 * hidden.
 */
package com.evvofen.yumeng.fragment;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvofen.yumeng.R;

public class MalePlayFragment extends BaseFragment {
    @BindView(R.id.tv_publish)
    public TextView mTvPublish;
    @BindView(R.id.tv_completed)
    public TextView mTvCompleted;

    public PlayFragment publishFragment, completedFragment;
    public FragmentManager fragmentManager;
    public View rootView;

    @Override
    public View inflateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Reusing rootView runs the inflate, bind and default-child steps only once, so coming
        // back to this fragment does not add a second child to frameLayout.
        if (rootView == null) {
            rootView = View.inflate(getActivity(), R.layout.fragment_male_play, null);
            ButterKnife.bind(this, rootView);
            // Must follow ButterKnife.bind because it touches mTvPublish. It must also run before
            // any tab click because it sets fragmentManager, which onClick uses.
            showDefaultFragment();
        }
        return rootView;
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.tv_publish, R.id.tv_completed})
    public void onClick(View v) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Hiding both children first and then showing only the tapped one leaves just that child
        // visible. Tapping the current tab hides and reshows it in the same transaction.
        hideFragments(fragmentTransaction);
        switch (v.getId()) {
            case R.id.tv_publish:
                // The selected tab gets size 16 and bold, the other gets 14 and normal. Both
                // branches style both tabs, so the two tabs never end up styled the same.
                mTvPublish.setSelected(true);
                mTvPublish.setTextSize(16);
                mTvPublish.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                mTvCompleted.setSelected(false);
                mTvCompleted.setTextSize(14);
                mTvCompleted.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                // Created lazily on the first tap and added to the container. Later taps just show
                // the instance kept in the field.
                if (publishFragment == null) {
                    publishFragment = PlayFragment.newInstance(2);
                    fragmentTransaction.add(R.id.frameLayout, publishFragment);
                } else {
                    fragmentTransaction.show(publishFragment);
                }
                fragmentTransaction.commit();
                break;
            case R.id.tv_completed:
                mTvPublish.setSelected(false);
                mTvPublish.setTextSize(14);
                mTvPublish.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                mTvCompleted.setSelected(true);
                mTvCompleted.setTextSize(16);
                mTvCompleted.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                // Same lazy pattern as the publish tab: created and added on the first tap, shown
                // on later taps.
                if (completedFragment == null) {
                    completedFragment = PlayFragment.newInstance(3);
                    fragmentTransaction.add(R.id.frameLayout, completedFragment);
                } else {
                    fragmentTransaction.show(completedFragment);
                }
                fragmentTransaction.commit();
                break;
        }
    }

    /**
     * Only marks the publish tab as selected. Its size and bold style are not set here and change
     * only on the first tab tap.
     */
    public final void showDefaultFragment() {
        fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        publishFragment = PlayFragment.newInstance(2);
        transaction.add(R.id.frameLayout, publishFragment);
        transaction.commit();
        mTvPublish.setSelected(true);
    }

    /**
     * The null checks skip children not yet created, for example before the completed tab has ever
     * been tapped.
     */
    public final void hideFragments(FragmentTransaction fragmentTransaction) {
        if (null != publishFragment)
            fragmentTransaction.hide(publishFragment);
        if (null != completedFragment)
            fragmentTransaction.hide(completedFragment);
    }
}
