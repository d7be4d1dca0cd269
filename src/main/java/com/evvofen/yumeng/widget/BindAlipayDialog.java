/*
 * Collects a real name, an Alipay account and an ID card number in a dialog built from the
 * dialog_bind_alipay layout. BaseDialog calls getLayoutId and initViews, which wires cancel to
 * close the dialog and confirm to validate the fields. The confirm check trims all three fields
 * and, if any is blank, shows a toast and keeps the dialog open.
 */
package com.evvofen.yumeng.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.EditText;

import com.evvofen.yumeng.R;

import app.ui.BaseDialog;
import app.util.ToastHelper;

/**
 * Asks for the real name, Alipay account and ID card number; confirm hands the three to the
 * listener once none is empty.
 */
public class BindAlipayDialog extends BaseDialog {

    /**
     * Receives the trimmed values in the order name, account, ID card, after the dialog has been
     * dismissed.
     */
    public interface OnBindListener {
        void onBind(String realName, String account, String idCard);
    }

    /**
     * Bound in initViews, so these are null until the base dialog has inflated its layout.
     */
    public EditText mEtName;
    public EditText mEtAccount;
    public EditText mEtIdCard;
    /**
     * Called without a null check on confirm, so the constructor must be given a listener.
     */
    public OnBindListener listener;

    public BindAlipayDialog(Activity activity, OnBindListener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_bind_alipay;
    }

    @Override
    public void initViews() {
        mEtName = findViewById(R.id.et_name);
        mEtAccount = findViewById(R.id.et_account);
        mEtIdCard = findViewById(R.id.et_id_card);
        findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.confirm).setOnClickListener(v -> {
            String name = mEtName.getText().toString().trim();
            String account = mEtAccount.getText().toString().trim();
            String idCard = mEtIdCard.getText().toString().trim();
            // Whitespace-only input counts as empty here because trim runs first.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(account) || TextUtils.isEmpty(idCard)) {
                ToastHelper.showShortToast(activity, activity.getString(R.string.bind_alipay_incomplete));
                return;
            }
            // The dialog closes before the listener runs, so the listener can open another dialog
            // or screen without this one still showing.
            dismiss();
            listener.onBind(name, account, idCard);
        });
    }
}
