/*
 * Bottom-anchored dialog with three actions: the black toggle, anonymous report and cancel. The
 * constructor inflates the layout, binds mBlack and the click handler through ButterKnife, and
 * sizes the window to the full screen width. The caller must run updateBlackText before the black
 * row can be clicked, because onViewClicked reads the state back from that view's tag. Every click
 * goes to the MoreDialogCallback and then closes the dialog.
 */
package com.evvofen.yumeng.widget;

import app.util.DisplayUtils;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvofen.yumeng.R;

public class MoreDialog extends Dialog {

    public View mContentView;
    public Activity mActivity;


    @BindView(R.id.black)
    public TextView mBlack;


    public MoreDialogCallback mCallback;

    /**
     * Binding runs after inflation so that mBlack is set before setContentView. If getWindow()
     * returns null, the layout, gravity and animation steps are skipped, but the content is
     * already in place.
     */
    public MoreDialog(@NonNull Activity context, MoreDialogCallback callback) {
        super(context, R.style.CommonDialogTheme);
        mActivity = context;
        if (mContentView == null) {
            mContentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_personal_detail_more, null);
        }
        mCallback = callback;
        ButterKnife.bind(this, mContentView);
        setCanceledOnTouchOutside(true);
        setContentView(mContentView);
        Window window = getWindow();
        if (window == null) {
            return;
        }
        // Width is the full screen width in pixels and height wraps the content, so the sheet
        // spans edge to edge at the bottom.
        window.setLayout(DisplayUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_anim_style);
    }


    /**
     * The tag holds the current state so that a later click can report it. True shows the remove
     * text and false shows the add text.
     */
    public void updateBlackText(boolean isBlack) {
        mBlack.setTag(isBlack);
        mBlack.setText(getContext().getString(isBlack ? R.string.dialog_personal_detail_more_black_del :
                R.string.dialog_personal_detail_more_black_add));
    }

    @Override
    public void dismiss() {
        // Does nothing while the host activity is missing or finishing. It calls through only when
        // the dialog is showing, so a second call does nothing.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (isShowing()) {
            super.dismiss();
        }
    }

    @Override
    public void show() {
        // Same guard as dismiss: nothing is shown for a finishing activity, and a second show
        // while the dialog is visible does nothing.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (!isShowing()) {
            super.show();
        }
    }

    @OnClick({R.id.black, R.id.anonymous_report, R.id.cancel})
    public void onViewClicked(View view) {
        // mCallback must be non-null. The black case unboxes the tag, so updateBlackText must have
        // run first.
        switch (view.getId()) {
            case R.id.cancel:
                mCallback.cancel();
                break;
            case R.id.anonymous_report:
                mCallback.onReport();
                break;
            case R.id.black:
                mCallback.onBlackClick((Boolean) view.getTag());
                break;
            default:
                break;
        }
        // Runs for every bound id, so each action also closes the dialog through the guarded
        // dismiss.
        dismiss();
    }

    /**
     * onBlackClick receives the state stored by updateBlackText, not its inverse.
     */
    public interface MoreDialogCallback {
        void cancel();

        void onReport();

        void onBlackClick(boolean isBlack);
    }
}
