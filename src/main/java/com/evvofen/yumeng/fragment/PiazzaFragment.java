/*
 * Shows a tabbed feed page that hosts a single DynamicFragment in a ViewPagerFixed linked to a
 * TabLayout, and when the list type is not 1 it runs an account check. On first inflation it reads
 * the list type from the arguments. Type 1 hides the title bar and publish button; any other type
 * requests the account check, whose result sets or clears the static forbidden flag and message on
 * ForbiddenClickListener. The inflated view is cached, so setup runs once per fragment instance.
 * Activity results and the publish and filter clicks are routed to the child fragments or the
 * hosting MainActivity.
 */
package com.evvofen.yumeng.fragment;

import app.api.ApiService;
import io.reactivex.disposables.Disposable;
import app.ui.callback.ClickThrottle;
import app.ui.callback.ForbiddenClickListener;
import app.util.KvStore;
import app.util.ToastHelper;
import errors.ErrorHandler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.MainActivity;
import com.evvofen.yumeng.bean.GlobalBean;
import com.evvofen.yumeng.bean.respond.CheckAccountBean;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.widget.MainDialog;
import com.evvofen.yumeng.widget.ViewPagerFixed;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class PiazzaFragment extends BaseFragment {
    /**
     * 列表类型，传给 DynamicFragment；为 1 时隐藏标题和发布按钮
     */
    public int listType = 0;
    @BindView(R.id.tabLayout)
    public TabLayout mTabLayout;
    @BindView(R.id.vp_content)
    public ViewPagerFixed vpContent;
    @BindView(R.id.fl_content)
    public FrameLayout mFlContent;
    @BindView(R.id.fl_title)
    public View mFflTitle;
    @BindView(R.id.iv_publish)
    public View mIvPublish;

    public Unbinder unbinder;
    public List<GlobalBean.IndexTabBean.IndexBean> indexBeans = null;
    public int selectedIndex = -1;
    public DynamicFragment dynamicFragment;
    public PlayFragment playFragment;
    /**
     * Created on first use and then reused, so its title stays the message it was first created
     * with.
     */
    public MainDialog messageDialog;

    public View rootView;

    /**
     * The type is stored under "ARG_TYPE" and read back in inflateView.
     */
    public static PiazzaFragment newInstance(int listType) {
        PiazzaFragment fragment = new PiazzaFragment();
        Bundle args = new Bundle();
        args.putInt("ARG_TYPE", listType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {

    }

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container) {
        // Because rootView is cached, binding, reading the argument, the account check and tab
        // setup happen only on the first call; later calls return the same view.
        if (null == rootView) {
            rootView = View.inflate(getActivity(), R.layout.fragment_piazza, null);
            ButterKnife.bind(this, rootView);
            // Falls back to 0 when the key is absent, which takes the branch that shows the title
            // and runs the account check.
            listType = getArguments().getInt("ARG_TYPE", 0);
            if (listType == 1) {
                mFflTitle.setVisibility(View.GONE);
                mIvPublish.setVisibility(View.GONE);
            } else {
                checkAccount();
            }
            initTabs();
        }
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The two checks are independent: request 8 with RESULT_OK refreshes playFragment, and
        // request 1001 with result code 1 refreshes dynamicFragment.
        if (requestCode == 8 && resultCode == Activity.RESULT_OK) {
            if (playFragment != null) {
                playFragment.onRefresh();
            }
        }
        if (resultCode == 1 && requestCode == 1001) {
            if (dynamicFragment != null) {
                dynamicFragment.onRefresh();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroyView can release the bindings made against the view
        // returned by the base class.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.iv_publish, R.id.iv_filter})
    public void onViewClicked(View v) {
        // Throttling is keyed by view id, so a throttled click returns before either branch runs.
        if (ClickThrottle.isThrottled(v.getId())) {
            return;
        }

        switch (v.getId()) {
            case R.id.iv_publish:
                // Publishing opens only when the host is a MainActivity; under any other activity
                // the click does nothing.
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).openPublish();
                }
                break;
            case R.id.iv_filter:
                if (dynamicFragment != null) {
                    dynamicFragment.showFilterDialog();
                }
                break;
        }
    }

    /*
    检测用户身份
     */
    public final void checkAccount() {
        // The uid comes from KvStore and defaults to 0L. The subscription is added to the
        // inherited disposables collection.
        Disposable disposable = ApiService.getInstance().fetchCheckAccount("/n3/yjvmv/sucsp-vsskefz", KvStore.getLong("uid", 0L))
                .subscribe(checkAccountBean -> {
                    handleCheckAccount(checkAccountBean);
                }, new ErrorHandler("/n3/yjvmv/sucsp-vsskefz") {
                    @Override
                    public void showError(ForestException e) {
                        e.printStackTrace();
                        dismissLoading();
                        String msg = e.getMessage();
                        int errorCode = e.getErrorCode();
                        // Error code 13021 shows the blocking dialog and records the message in
                        // ForbiddenClickListener's static state. Any other error shows a short
                        // toast, and only when the message is non-empty.
                        if (errorCode == 13021) {
                            showMessageDialog(msg);
                            ForbiddenClickListener.isForbidden = true;
                            ForbiddenClickListener.forbiddenMessage = msg;
                        } else {
                            if (!TextUtils.isEmpty(msg)) {
                                ToastHelper.showShortToast(activity, msg);
                            }
                        }
                    }
                });
        disposables.add(disposable);
    }

    private void handleCheckAccount(CheckAccountBean checkAccountBean) throws Exception {
        dismissLoading();
        // A successful check clears the shared flag, which undoes an earlier forbidden result.
        ForbiddenClickListener.isForbidden = false;
    }

    /*
    用户禁言提示
     */
    public final void showMessageDialog(String msg) {
        if (messageDialog == null) {
            messageDialog = new MainDialog(activity);
            messageDialog.showTitle(msg);
        }
        // Checking isShowing keeps repeated errors from calling show again on a dialog that is
        // already visible.
        if (!messageDialog.isShowing()) {
            messageDialog.show();
        }
    }

    /**
     * 初始化tab
     */
    public final void initTabs() {
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();


        titles.add(App.getInstance().getString(R.string.dynamic));
        // A fresh instance is made first and is replaced below when the child manager already
        // holds a DynamicFragment, for example after state restoration. This keeps the pager from
        // adding a second copy.
        dynamicFragment = DynamicFragment.newInstance(listType);
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof DynamicFragment) {
                dynamicFragment = (DynamicFragment) child;
            }
        }
        fragments.add(dynamicFragment);
        // The titles and fragments lists are parallel: index 0 is the dynamic tab title and its
        // fragment.
        vpContent.setAdapter(new MyPagerAdapter(getChildFragmentManager(), titles, fragments));
        // The tabs are rebuilt from the adapter, taking their labels from getPageTitle.
        mTabLayout.setupWithViewPager(vpContent);
    }

    /**
     * Serves pages from two parallel lists by position. The page count comes from fragments, so
     * titles must have at least as many entries.
     */
    public static class MyPagerAdapter extends FragmentStatePagerAdapter {

        public List<String> titles;
        public List<Fragment> fragments;


        public MyPagerAdapter(FragmentManager fragmentManager, List<String> titles, List<Fragment> fragments) {
            super(fragmentManager);
            this.titles = titles;
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // A null fragments list yields zero pages instead of an exception here.
            return fragments != null ? fragments.size() : 0;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }


    }
}
