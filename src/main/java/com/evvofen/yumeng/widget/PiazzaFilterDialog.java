/*
 * Full-screen-width, animated dialog that filters by gender and by either all areas or the current
 * city, passing the choice to FilterConfirmListener on confirm. The constructor registers this
 * dialog as the checked-change listener for both radio groups before preselecting the gender, so
 * that preselection also sets the gender field. The location option shows ApiService.currentCity
 * only when it is non-empty and not the unknown string, and this is checked again before each
 * show. gender and location keep the last checked values across shows.
 */
package com.evvofen.yumeng.widget;

import app.util.DisplayUtils;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.fragment.CityFragment;

import app.api.ApiService;

public class PiazzaFilterDialog extends Dialog implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.rg_area)
    public RadioGroup mRgArea;
    @BindView(R.id.rb_location)
    public RadioButton mRgLocation;
    @BindView(R.id.rg_gender)
    public RadioGroup mRgGender;
    public interface FilterConfirmListener {
        void onConfirm(int gender, String city);
    }

    public interface OnFilterListener extends FilterConfirmListener {
        void onCancel();
    }

    public Activity activity;
    /**
     * "" means all areas. The value is set to "" by rb_areaAll and to the current city by
     * rb_location.
     */
    public String location = ""; //地区

    /**
     * -1 means all, 0 male and 1 female, the same codes selectGender accepts. The value stays 0
     * until a gender radio is checked.
     */
    public int gender;//性别

    public FilterConfirmListener listener;

    public PiazzaFilterDialog(Activity context) {
        super(context, R.style.CommonDialogTheme);
        activity = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_piazza_filter, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // Must run before selectGender, otherwise the initial check would not reach
        // onCheckedChanged and gender would keep its default.
        setRadioListeners();
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window == null) return;
        WindowManager.LayoutParams params = window.getAttributes();
        int width = DisplayUtils.getScreenWidth();
        params.width = width;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.main_menu_anim_style);

        selectGender(CityFragment.genderMode);
        if (!TextUtils.isEmpty(ApiService.currentCity) && !App.getInstance().getString(R.string.unknown).equals(ApiService.currentCity)) {
            mRgLocation.setVisibility(View.VISIBLE);
            mRgLocation.setText(ApiService.currentCity);
        } else {
            mRgLocation.setVisibility(View.GONE);
        }
    }

    public final void setRadioListeners() {
        mRgArea.setOnCheckedChangeListener(this);
        mRgGender.setOnCheckedChangeListener(this);
    }

    @Override
    public void dismiss() {
        // Does nothing when the activity is null or finishing, which also covers the close and
        // confirm taps routed through onClick.
        if (activity != null && !activity.isFinishing()) {
            if (isShowing()) {
                super.dismiss();
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Both groups share this callback, and their button ids are all distinct, so one switch
        // serves both. An unlisted id, such as -1 after a group is cleared, leaves both fields
        // unchanged.
        switch (checkedId) {
            case R.id.rb_genderAll:
                gender = -1;
                break;
            case R.id.rb_male:
                gender = 0;
                break;
            case R.id.rb_female:
                gender = 1;
                break;
            case R.id.rb_areaAll:
                location = "";
                break;
            case R.id.rb_location:
                // The city is copied when the button is checked, so a later change to currentCity
                // does not reach location unless the button is checked again.
                location = ApiService.currentCity;
                break;
        }
    }

    @OnClick({R.id.iv_close, R.id.confirm})
    public void onClick(View view) {
        // The close button skips the callback, while confirm reports the current fields. Both then
        // go through dismiss().
        if (view.getId() == R.id.confirm) {
            if (listener != null) listener.onConfirm(gender, location);
        }
        dismiss();
    }

    @Override
    public void show() {
        if (activity != null && !activity.isFinishing()) {
            if (!isShowing()) {
                // Only visibility and text are refreshed here. If rb_location was checked earlier
                // and is now hidden, location keeps the old city.
                if (!TextUtils.isEmpty(ApiService.currentCity) && !App.getInstance().getString(R.string.unknown).equals(ApiService.currentCity)) {
                    mRgLocation.setVisibility(View.VISIBLE);
                    mRgLocation.setText(ApiService.currentCity);
                } else {
                    mRgLocation.setVisibility(View.GONE);
                }
                super.show();
            }
        }
    }

    /**
     * Modes other than -1, 0 and 1 leave the group's checked state unchanged.
     */
    public void selectGender(int mode) {
        switch (mode) {
            case 0:
                mRgGender.check(R.id.rb_male);
                break;
            case 1:
                mRgGender.check(R.id.rb_female);
                break;
            case -1:
                mRgGender.check(R.id.rb_genderAll);
                break;
        }
    }

    public void setListener(FilterConfirmListener listener) {
        this.listener = listener;
    }
}
