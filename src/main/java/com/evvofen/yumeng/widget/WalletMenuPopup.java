/*
 * A full-width popup with two entries, account detail and account change. A tap on either entry
 * first closes the popup and then calls the matching MenuListener method, if a listener is set.
 * dismiss is ignored when the activity is gone or finishing, or when the popup is not showing.
 */
package com.evvofen.yumeng.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.ui.FullWidthPopup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvofen.yumeng.R;

public class WalletMenuPopup extends FullWidthPopup {
    public final Activity activity;
    @BindView(R.id.tv_accountDetail)
    public TextView mTvAccountDetail;
    @BindView(R.id.tv_accountChange)
    public TextView mTvAccountChange;
    public MenuListener listener;

    public WalletMenuPopup(Activity activity) {
        super(activity);
        this.activity = activity;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_wallet_menu, null);
        // Binding needs only contentView, so it can come before setContentView.
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
    }

    @Override
    public void dismiss() {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (!isShowing()) {
            return;
        }
        super.dismiss();
    }

    @OnClick({R.id.tv_accountDetail, R.id.tv_accountChange})
    public void onClick(View view) {
        // The popup closes before the listener check, so a tap closes it even when no listener is
        // set.
        dismiss();
        if (listener == null) return;
        // Any id other than the two entries falls through without effect.
        switch (view.getId()) {
            case R.id.tv_accountDetail:
                listener.onAccountDetail();
                break;
            case R.id.tv_accountChange:
                listener.onAccountChange();
                break;
            default:
                break;
        }
    }

	public void setListener(MenuListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Receives the two menu choices; the popup is already closing when either method is called.
	 */
	public interface MenuListener {
		void onAccountDetail();

		void onAccountChange();
	}
}
