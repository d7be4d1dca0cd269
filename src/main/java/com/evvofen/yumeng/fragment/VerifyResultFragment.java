/*
 * Shows the result of real-name verification for status 1 (success), 2 (failure) or 3 (under
 * review). The status comes from the arguments at inflation, or later from setVerifyStatus, and
 * updateView draws it. updateView also writes the verify status into the stored user record and
 * sets RESULT_OK on the host for success and for a first review. The failure button resets the
 * KvStore status and sends the host back to step 1.
 */
package com.evvofen.yumeng.fragment;

import app.util.KvStore;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.FaceAuthenticationActivity;
import com.evvofen.yumeng.bean.UserInfo;

import app.citydb.CityForestStore;

/**
 * 实名认证-结果界面
 */

public class VerifyResultFragment extends BaseFragment {

    @BindView(R.id.iv_icon)
    public ImageView mIvIcon;
    @BindView(R.id.iv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_content)
    public TextView mTvContent;
    @BindView(R.id.bt_button)
    public Button mBtButton;
    public View rootView;
    /**
     * Current status. Only 1, 2 and 3 change the view; any other value leaves the layout as
     * inflated.
     */
    public int verifyStatus;


    /**
     * msg is kept in the arguments and is shown only in the failure state.
     */
    public static VerifyResultFragment newInstance(int verifyStatus, String msg) {
        VerifyResultFragment fragment = new VerifyResultFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("verifyStatus", verifyStatus);
        bundle.putString("msg", msg);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 外部调用此方法 改变状态
     */
    public void setVerifyStatus(int verifyStatus) {
        this.verifyStatus = verifyStatus;
        // Before inflation, the status is saved into the arguments so inflateView picks it up.
        // After inflation, the view is redrawn at once. Arguments exist only when the fragment was
        // created through newInstance.
        if (rootView == null) {
            getArguments().putInt("verifyStatus", verifyStatus);
            return;
        }
        updateView();
    }

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container) {
        if (rootView == null) {
            rootView = View.inflate(getActivity(), R.layout.fragment_verify_result, null);
            ButterKnife.bind(this, rootView);
            // The default 0 matches no case, so a missing status shows the plain layout.
            verifyStatus = getArguments().getInt("verifyStatus", 0);
            updateView();
        }
        return rootView;
    }

    /**
     * 根据状态修改view
     */

    public final void updateView() {
        // The user is looked up by the "uid" in KvStore, default 0. The status read here is the
        // stored value from before any update below.
        UserInfo userInfo = CityForestStore.getInstance().findUserInfo(KvStore.getLong("uid", 0));
        int status = userInfo.getVerifyStatus();
        switch (verifyStatus) {
            case 1: // 成功
                KvStore.putBoolean("isShowSuccess", true);
                mIvIcon.setImageResource(R.mipmap.icon_real_verify_success_two);
                mTvTitle.setText(App.getInstance().getString(R.string.verify_success));
                mTvTitle.setTextSize(16f);
                // Success moves the stored user record to status 2, saves it and reports RESULT_OK
                // to the host.
                userInfo.setVerifyStatus(2);
                CityForestStore.getInstance().updateUserInfo(userInfo);
                activity.setResult(Activity.RESULT_OK);
                mTvContent.setVisibility(View.GONE);
                mBtButton.setVisibility(View.GONE);
                break;
            case 2: // 失败
                mIvIcon.setImageResource(R.mipmap.icon_real_verify_fail);
                mTvTitle.setText(App.getInstance().getString(R.string.verify_fail_tip));
                // With no msg argument the content text becomes empty.
                String msg = getArguments().getString("msg", "");
                mTvContent.setText(msg);
                mTvContent.setVisibility(View.VISIBLE);
                mBtButton.setVisibility(View.VISIBLE);
                break;
            case 3: //正在审核
                mIvIcon.setImageResource(R.mipmap.icon_real_verify_audit);
                mTvTitle.setText(App.getInstance().getString(R.string.verify_reviewing_tip));
                // The record changes only from 0 to 1. For example, a stored 2 stays 2 and no
                // result is set.
                if (status == 0) { // 审核中也更新用户信息表中的状态
                    userInfo.setVerifyStatus(1);
                    CityForestStore.getInstance().updateUserInfo(userInfo);
                    activity.setResult(Activity.RESULT_OK);
                }
                mTvContent.setVisibility(View.GONE);
                mBtButton.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.bt_button)
    public void onClick() {
        // 重新验证
        if (activity instanceof FaceAuthenticationActivity) {
            // -1 is written as the stored "verifyStatus" before the host goes back to step 1.
            KvStore.putInt("verifyStatus", -1);
            ((FaceAuthenticationActivity) activity).showStep(1);
        }

    }
}
