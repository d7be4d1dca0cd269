/*
 * Shows a user's basic profile fields bound from its layout. Tapping the id view copies its text
 * to the system clipboard. The view is inflated and bound only on the first inflateView call and
 * then reused. initData does nothing, so the fields are filled from outside this class. A toast
 * reports whether the copy succeeded or failed.
 */
package com.evvofen.yumeng.fragment;

import app.util.ToastHelper;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.google.android.flexbox.FlexboxLayout;

/**
 * 基本资料
 * */
public class PersonalInfoFragment extends BaseFragment {

    @BindView(R.id.tv_height)
    public TextView mTvHeight;
    @BindView(R.id.tv_weight)
    public TextView mTvWeight;
    @BindView(R.id.tv_stature)
    public TextView mTvStature;
    @BindView(R.id.fbl_city)
    public FlexboxLayout mFblCity;
    @BindView(R.id.fbl_label)
    public FlexboxLayout mFblLabel;
    @BindView(R.id.tv_profession)
    public TextView mTvProfession;
    @BindView(R.id.tv_singUp)
    public TextView mTvSingUp;
    @BindView(R.id.tv_id)
    public TextView mTvId;
    @BindView(R.id.fl_stature)
    public View mFlStature;
    @BindView(R.id.fl_speciality)
    public View mFlSpeciality;
    @BindView(R.id.fbl_speciality)
    public FlexboxLayout mFblSpeciality;
    @BindView(R.id.fl_program)
    public View mFlProgram;
    @BindView(R.id.tv_program)
    public TextView mTvProgram;
    public View rootView;

    @Override
    public void initData() {

    }
    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container) {
        if (rootView==null){
            rootView= View.inflate(getActivity(), R.layout.fragment_personal_info,null);
            ButterKnife.bind(this,rootView);
        }
        return rootView;
    }

    @OnClick({R.id.tv_id})
    public void onClick(View view) {
        int viewId=view.getId();
        if (viewId==R.id.tv_id){
            try {
                // The clipboard service is fetched on the first tap and cached in the field for
                // later taps.
                if (clipboardManager==null)
                    clipboardManager= (ClipboardManager) App.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the text exactly as displayed, with the label "id".
                String wxCode=mTvId.getText().toString();
                ClipData clipData=ClipData.newPlainText("id",wxCode);
                clipboardManager.setPrimaryClip(clipData);
                ToastHelper.show(App.getInstance(),App.getInstance().getString(R.string.copy_success));
            }catch (Exception e){
                ToastHelper.show(App.getInstance(),App.getInstance().getString(R.string.copy_fail));
            }
        }
    }

    public ClipboardManager clipboardManager;
}
