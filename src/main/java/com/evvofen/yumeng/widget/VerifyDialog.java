/*
 * Gates the start of FaceAuthenticationActivity behind a 280dp confirm dialog and passes eventCode
 * along. show() reads the stored verifyStatus and shows the dialog only for 0 or -1; for any other
 * value it skips the dialog and starts the activity at once. Either way the activity is started
 * with request code 373. It is started from the Fragment when one was given, so that fragment's
 * onActivityResult gets the result; otherwise it is started from activity3.
 */
package com.evvofen.yumeng.widget;

import app.util.DisplayUtils;
import app.util.KvStore;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.OnClick;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.FaceAuthenticationActivity;

import app.ui.BaseDialog;

public class VerifyDialog extends BaseDialog {

    public int eventCode;

    public Activity activity3;
    public Fragment fragment;

    public VerifyDialog(@NonNull Activity context, int eventCode) {
        super(context);
        this.activity3 = context;
        this.eventCode = eventCode;
    }

    /**
     * The fragment must be attached, because its host activity becomes both the dialog context and
     * activity3.
     */
    public VerifyDialog(@NonNull Fragment fragment, int eventCode) {
        super(fragment.getActivity());
        this.fragment = fragment;
        this.activity3 = fragment.getActivity();
        this.eventCode = eventCode;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_verify;
    }

    @Override
    public void initViews() {
        setWidth(DisplayUtils.dp2px(280.0F));
    }

    @OnClick({R.id.confirm, R.id.cancel})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.confirm) {
            Intent intent = new Intent(activity3, FaceAuthenticationActivity.class);
            intent.putExtra("eventCode", eventCode);
            if (fragment == null) {
                activity3.startActivityForResult(intent, 373);
            } else {
                fragment.startActivityForResult(intent, 373);
            }
        }
        // Both buttons close the dialog, and only confirm starts verification before closing.
        dismiss();
    }

    @Override
    public void show() {
        int verifyStatus = KvStore.getInt("verifyStatus", 0);
        if (verifyStatus == 0 || verifyStatus == -1) {
            super.show();
        } else {
            Intent intent = new Intent(activity3, FaceAuthenticationActivity.class);
            intent.putExtra("eventCode", eventCode);
            if (fragment == null) {
                activity3.startActivityForResult(intent, 373);
            } else {
                fragment.startActivityForResult(intent, 373);
            }
        }
    }
}
