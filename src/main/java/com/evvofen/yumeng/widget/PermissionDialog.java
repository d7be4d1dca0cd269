/*
 * Top-anchored dialog that shows one caller-supplied text in mTvContent.
 */
package com.evvofen.yumeng.widget;

import app.ui.BaseDialog;
import app.util.DisplayUtils;

import android.app.Activity;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.evvofen.yumeng.R;

public class PermissionDialog extends BaseDialog {

    @BindView(R.id.tv_content)
    public TextView mTvContent;

    @Override
    public void initViews() {
        setGravity(Gravity.TOP);
        // Width is the screen width less 48dp; on a 1080px screen where 48dp is 144px, that leaves
        // 936px.
        setWidth(DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(48));
        setCanceledOnTouchOutside(true);
    }

    public PermissionDialog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_permission;
    }

    /**
     * Writes straight into mTvContent, so the view must be bound first.
     */
    public void setContent(String content) {
        mTvContent.setText(content);
    }
}
