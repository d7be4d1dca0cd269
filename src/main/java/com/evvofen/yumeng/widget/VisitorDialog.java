/*
 * Builds a dialog from the dialog_visitor layout, binds its views with ButterKnife and sets its
 * window to 280dp wide. Callers then fill in the avatar or header, the title and the button text,
 * and attach one listener that both confirm buttons share. The cancel view closes the dialog. show
 * and dismiss do nothing when the owning activity is gone or finishing, or when the dialog is
 * already in the requested state, so they can be called at any time.
 */
package com.evvofen.yumeng.widget;

import app.util.DisplayUtils;
import app.util.ImageLoader;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evvofen.yumeng.R;

public class VisitorDialog extends Dialog {
	@BindView(R.id.iv_head)
	public ImageView mIvHead;
	@BindView(R.id.tv_title)
	public TextView mTvTitle;
	@BindView(R.id.confirm)
	public Button mConfirm;
	@BindView(R.id.confirm2)
	public Button mConfirm2;
	@BindView(R.id.cancel)
	public View mCancel;
	@BindView(R.id.ll_top)
	public LinearLayout llTop;
	@BindView(R.id.tv_top_title)
	public TextView tvTopTitle;
	@BindView(R.id.iv_top_icon)
	public ImageView ivTopIcon;
	public Activity mActivity;
	
	/**
	 * maidiType 1 replaces the layout's title with the female variant string; any other value
	 * keeps the title from the layout.
	 */
	public VisitorDialog(Activity activity, int maidiType) {
		super(activity, R.style.CommonDialogTheme);
		mActivity = activity;
		View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_visitor, null);
		setContentView(contentView);
		// The bound fields stay null until this runs, so it must follow setContentView and come
		// before mCancel is used on the next line.
		ButterKnife.bind(this, contentView);
		mCancel.setOnClickListener(this::onCancelClick);
		if (maidiType == 1) {
			mTvTitle.setText(R.string.visitor_empty_female_dialog_title);
		}
		setCanceledOnTouchOutside(false);
		
		Window win = getWindow();
		// Without a window, the width is left as the theme sets it.
		if (win == null) return;
		
		WindowManager.LayoutParams lpRegister = win.getAttributes();
		lpRegister.width = DisplayUtils.dp2px(280.0F);
		win.setAttributes(lpRegister);
	}
	
	/**
	 * 设置头像和按钮文本
	 * @param head          图像URL
	 * @param content       内容
	 * @param btnText       按钮文本
	 */
	public void updateContent(String head, String content, String btnText) {
		mTvTitle.setText(content);
		mConfirm.setText(btnText);
		// head must not be null, because equals is called on it. The value "filter" shows the
		// header row and hides the avatar; any other value is loaded as an image URL.
		if (head.equals("filter")) { //筛选
            mIvHead.setVisibility(View.GONE);
            llTop.setVisibility(View.VISIBLE);
        } else {
            mIvHead.setVisibility(View.VISIBLE);
            llTop.setVisibility(View.INVISIBLE);
            Glide.with(mActivity).load(head).apply(ImageLoader.roundedCornerOptions()).into(mIvHead);
        }
	}
	
	@Override
	public void dismiss() {
		// Returns quietly when the activity is absent, finishing or destroyed, and also when the
		// dialog is not showing.
		if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
			return;
		}
		if (!isShowing()) {
			return;
		}
		super.dismiss();
	}
	
	@Override
	public void show() {
		if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
			return;
		}
		if (isShowing()) {
			return;
		}
		super.show();
	}
	
	/**
	 * Both confirm buttons get the same listener, so the listener can tell them apart only by the
	 * view it is given.
	 */
	public void setConfirmListener(View.OnClickListener click) {
		mConfirm.setOnClickListener(click);
		mConfirm2.setOnClickListener(click);
	}

	public void setConfirm2Text(final CharSequence charSequence){
        mConfirm2.setVisibility(View.VISIBLE);
        mConfirm2.setText(charSequence);
    }

    /**
	 * 设置确认按钮的背景和文字颜色
	 * @param bgRes         背景资源
	 * @param textColor     文字颜色
	 */
	public void setConfirmStyle(int bgRes, int textColor) {
		mConfirm.setBackgroundResource(bgRes);
		mConfirm.setTextColor(textColor);
	}
	
	private void onCancelClick(View view) {
		dismiss();
	}

	public void loadHeadImage(String url){
        Glide.with(mActivity).load(url).apply(ImageLoader.roundedCornerOptions()).into(mIvHead);
    }
}
