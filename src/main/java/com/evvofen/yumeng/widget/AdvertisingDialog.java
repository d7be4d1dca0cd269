/*
 * Shows an image in a full-width dialog built on BaseDialog. Tapping the image forwards the click
 * to the stored listener and dismisses, while the cancel icon only dismisses. Callers set the
 * listener and the bitmap before the user can tap.
 */
package com.evvofen.yumeng.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvofen.yumeng.R;

import app.ui.BaseDialog;

public class AdvertisingDialog extends BaseDialog {

    @BindView(R.id.iv_advertising)
    public ImageView mTvContent;
    public View.OnClickListener clickListener;

    @OnClick({R.id.iv_advertising, R.id.iv_cancel})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_advertising) {
            // clickListener is called without a null check, so setClickListener must be called
            // before the image can be tapped.
            clickListener.onClick(view);
        }
        dismiss();
    }


    public AdvertisingDialog(@NonNull Activity activity) {
        super(activity);
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_advertising;
    }


    @Override
    public void initViews() {
        // -1: match parent
        setWidth(-1);
    }

    public void setImageBitmap(Bitmap bitmap) {
        mTvContent.setImageBitmap(bitmap);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
