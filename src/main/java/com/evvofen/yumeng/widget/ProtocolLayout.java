/*
 * Renders a checkbox beside a hint text whose two bracketed titles are coloured, non-underlined
 * links, each opening UserAgreementActivity with a URL read from KvStore or a default built on
 * BaseApi.BASE_URL. After the constructor attaches its listener, every change to the checkbox
 * writes "isRead" to KvStore, and tapping the hint text toggles the box. Callers read and set the
 * state through isRead and setRead. The layout is inflated once in the constructor and added as
 * this frame's child.
 */
package com.evvofen.yumeng.widget;

import analytics.Analytics;
import app.api.BaseApi;
import app.util.KvStore;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.UserAgreementActivity;

public class ProtocolLayout extends FrameLayout {

    /**
     * Assigned in the constructor from the inflated layout; isRead and setRead still check it for
     * null.
     */
    public CheckBox mCBProtocol;

    /**
     * Passes defStyleAttr 0, which is the path taken when the view is inflated from XML with
     * attributes.
     */
    public ProtocolLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProtocolLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflated with a null parent, so the root's layout_ attributes are not applied here;
        // addView at the end attaches it with default frame params.
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_protocol, null);

        mCBProtocol = contentView.findViewById(R.id.cb_protocol);
        // Starts unchecked whatever "isRead" holds; the listener is attached afterwards, so this
        // call writes nothing to KvStore.
        mCBProtocol.setChecked(false);
        mCBProtocol.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Runs on every state change, including those made by toggleCheck and setRead.
            KvStore.putBoolean("isRead", isChecked);
        });

        TextView viewById = contentView.findViewById(R.id.tv_protocol_hint);
        viewById.setOnClickListener(v -> toggleCheck(v));
        applyProtocolSpans(context, viewById);
        addView(contentView);
    }

    private void toggleCheck(View v) {

        mCBProtocol.setChecked(!mCBProtocol.isChecked());
    }

    /**
     * The resource text must contain "《" with at least 13 characters from it onward, or setSpan
     * rejects the range; e.g. "《" at index 10 colours 10–16 and 17–23.
     */
    public final void applyProtocolSpans(Context context, TextView viewById) {
        String string = context.getString(R.string.login_protocol);
        int start;
        SpannableString spannableString = new SpannableString(string);
        // Colour and link the two bracketed titles that follow the first "《"
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_44E1CF)), start = string.indexOf("《"), start + 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_44E1CF)), start + 7, start + 13, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        ClickableSpan policySpan = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Only the underline is turned off and the link colour is not set, so the
                // ForegroundColorSpan colour stays visible.
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                Analytics.onEvent("隐私政策查看", 1321);
                Intent toUser = new Intent(context, UserAgreementActivity.class);
                // Uses the stored "urlPolicy" value, falling back to the bundled privacy path when
                // none is stored.
                toUser.putExtra("protocol", (KvStore.getString("urlPolicy", BaseApi.BASE_URL + "/privacy/yumeng/policy.html")));
                toUser.putExtra("title", context.getString(R.string.user_center_user_conceal));
                context.startActivity(toUser);
            }
        };
        // Same range as the first colour span, so the coloured title is also the tappable one.
        spannableString.setSpan(policySpan, start, start + 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        ClickableSpan agreementSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                Analytics.onEvent("用户协议查看", 1322);
                Intent toUser = new Intent(context, UserAgreementActivity.class);
                // Uses the stored "urlPact" value, with the bundled user-agreement path as
                // fallback.
                toUser.putExtra("protocol", (KvStore.getString("urlPact", BaseApi.BASE_URL + "/privacy/yumeng/user.html")));
                toUser.putExtra("title", context.getString(R.string.user_center_user_agreement));
                context.startActivity(toUser);
            }
        };
        spannableString.setSpan(agreementSpan, start + 7, start + 13, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        viewById.setText(spannableString);
        // Without LinkMovementMethod, taps on the text would not reach the ClickableSpan onClick
        // handlers.
        viewById.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Goes through setChecked, so a real change also reaches the listener and is persisted.
     */
    public void setRead(boolean isRead) {
        if (mCBProtocol == null) {
            return;
        }
        mCBProtocol.setChecked(isRead);
    }

    /**
     * Has the OnCheckedChangeListener signature and writes the same "isRead" key as the
     * constructor's listener.
     */
    public static void onProtocolChecked(CompoundButton buttonView, boolean isChecked) {
        KvStore.putBoolean("isRead", isChecked);
    }

    public boolean isRead() {
        if (mCBProtocol == null) {
            // With no checkbox, the protocol counts as accepted.
            return true;
        }
        return mCBProtocol.isChecked();
    }
}
