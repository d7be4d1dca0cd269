/*
 * Shows an agreement prompt whose body text has two colored, tappable ranges that open the privacy
 * policy and user agreement pages. BaseDialog takes its layout from getLayoutId and calls
 * initViews, which fixes the height, wires the buttons and builds the text. Both buttons close the
 * dialog first; confirm then reports onItemSelected(0) to the listener and the other button
 * reports cancel(). Page URLs come from KvStore, with defaults under BaseApi.BASE_URL.
 */
package com.evvofen.yumeng.widget;

import analytics.Analytics;
import app.api.BaseApi;
import app.ui.BaseDialog;
import app.ui.callback.ResultCallback;
import app.ui.callback.SingleClickListener;
import app.util.DisplayUtils;
import app.util.KvStore;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.UserAgreementActivity;

public class UserAgreementDialog2 extends BaseDialog {

    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.bt_confirm)
    public Button mConfirm;
    @BindView(R.id.bt_cancel)
    public View mCancel;
    /**
     * Optional; while null the buttons only close the dialog.
     */
    public ResultCallback listener;

    public UserAgreementDialog2(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_user_agreement;
    }

    @Override
    public void initViews() {
        setHeight(DisplayUtils.dp2px(146.0F));

        // A single listener serves both buttons and tells them apart by view id.
        SingleClickListener clickListener = new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {

                // The dialog is dismissed before the callback runs, so the listener always sees a
                // closed dialog.
                dismiss();
                if (listener != null) {
                    if (view.getId() == R.id.bt_confirm) {
                        listener.onItemSelected(0);
                    } else {
                        listener.cancel();
                    }
                }
            }
        };

        mCancel.setOnClickListener(clickListener);
        mConfirm.setOnClickListener(clickListener);

        setAgreementText();
    }

    public final void setAgreementText() {
        //内容
        String content = activity.getString(R.string.login_protocol2);
        SpannableString styledText = new SpannableString(content);

        //《》
        int one = content.indexOf("《");
        ForegroundColorSpan span1 = new ForegroundColorSpan(activity.getResources().getColor(R.color.color_44E1CF));
        int one1 = one + 6;
        styledText.setSpan(span1, one, one1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        //《》
        int two = one + 7;
        ForegroundColorSpan span2 = new ForegroundColorSpan(activity.getResources().getColor(R.color.color_44E1CF));
        int two1 = one + 13;
        styledText.setSpan(span2, two, two1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        //点击事件
        styledText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Analytics.onEvent("隐私政策查看", 1321);
                Intent intent = new Intent(activity, UserAgreementActivity.class);
                // The stored URL under "urlPolicy" is used if present; otherwise the base URL plus
                // the fixed policy path.
                intent.putExtra("protocol", KvStore.getString("urlPolicy", BaseApi.BASE_URL + "/privacy/crazycall/policy.html"));
                intent.putExtra("title", activity.getString(R.string.user_center_user_conceal));
                activity.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Suppressing the default underline leaves the color as the only sign of a link.
                ds.setUnderlineText(false);
            }
        }, one, one1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        styledText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Analytics.onEvent("用户协议查看", 1322);
                Intent intent = new Intent(activity, UserAgreementActivity.class);
                intent.putExtra("protocol", KvStore.getString("urlPact", BaseApi.BASE_URL + "/privacy/crazycall/user.html"));
                intent.putExtra("title", activity.getString(R.string.user_center_user_agreement));
                activity.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, two, two1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        mTvTitle.setText(styledText);

        //实现点击事件
        mTvTitle.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }
}
