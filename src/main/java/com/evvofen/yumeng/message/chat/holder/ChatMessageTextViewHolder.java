/*
 * Shows text messages. Incoming text is blurred when the adapter is in selection mode and the
 * channel switch allows it. Other text goes through MoonUtil for emoji, and each URLSpan it leaves
 * gets a ClickableUrlSpan over the same range. Tapping a link that contains "alipay-withdraw"
 * first checks the withdraw account through the static MaleWalletActivity.defaultEventCode. A
 * value of -1 queries the wallet, 0 opens the bind dialog, and any other value opens the link. A
 * successful query or bind sets the code, so later taps skip the query. Network calls are tracked
 * in the host's disposable container when the host is a BaseActivity.
 */
package com.evvofen.yumeng.message.chat.holder;

import app.util.ToastHelper;
import app.util.KvStore;
import app.util.StringUtils;
import app.util.ChannelSwitches;

import io.reactivex.disposables.Disposable;

import errors.ErrorHandler;

import android.content.Intent;
import android.graphics.BlurMaskFilter;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.MaskFilterSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.BaseActivity;
import com.evvofen.yumeng.activity.MaleWalletActivity;
import com.evvofen.yumeng.bean.ResultObject;
import com.evvofen.yumeng.bean.Wallet;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.message.chat.ChatMessageAdapter;
import com.evvofen.yumeng.widget.BindAlipayDialog;
import com.netease.nim.uikit.emoji.MoonUtil;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.api.ApiService;
import app.api.BaseApi;

public class ChatMessageTextViewHolder extends ChatMessageDefaultViewHolder {

    public TextView textView;
    /**
     * Created on first use and kept for the life of the holder, so repeated taps reuse one dialog.
     */
    public BindAlipayDialog alipayDialog;
    /**
     * Holds the URL of the dialog currently shown. The dialog's callback reads this field at
     * submit time, so the single callback created with the dialog always uses the latest URL.
     */
    private String bindUrl;
    /**
     * Copied from the adapter's selection mode on each bind; with a null adapter it keeps its
     * previous value.
     */
    public boolean useBlur;

    public ChatMessageTextViewHolder(@NonNull View itemView, ChatMessageAdapter adapter) {
        super(itemView, adapter);
        useBlur = false;

        View contentView = View.inflate(activity, R.layout.chat_message_item_text, null);
        textView = contentView.findViewById(R.id.tv_text);

        flContent.addView(contentView);
    }

    @Override
    public void bind(IMMessage message, int position) {
        super.bind(message, position);

        if (adapter != null) {
            useBlur = adapter.isSelectionMode();
        }

        String textContent = message.getContent();
        // Incoming text is blurred while the adapter flag and the channel switch are both on
        if (isIncoming() && StringUtils.isNotEmpty(textContent) && useBlur && ChannelSwitches.isMsgBlurOn()) {
            // Android's hardware rendering does not draw MaskFilter, so the view is switched to a
            // software layer for the blur to show.
            textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            SpannableString str = new SpannableString(textContent);
            // The blur radius is 15 px, and the span runs from 0 to the full length, hiding the
            // whole message.
            MaskFilterSpan span = new MaskFilterSpan(new BlurMaskFilter(15, BlurMaskFilter.Blur.NORMAL));
            str.setSpan(span, 0, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(str);
        } else {
            if (textContent.startsWith("http")) {
                // The session token goes only to the app's own server, never to a link on another host.
                if (textContent.contains("alipay-withdraw") && textContent.startsWith(BaseApi.BASE_URL + "/")) {
                    // For example, BASE_URL + "/p/alipay-withdraw" becomes BASE_URL +
                    // "/p/alipay-withdraw?token=" followed by the stored token value.
                    String withToken = textContent + "?token=" + KvStore.getString("token");
                    textContent = withToken;
                }
            }
            // MoonUtil writes the result into textView, so the link pass below reads the text back
            // from the view instead of using textContent.
            MoonUtil.identifyFaceExpression(activity, textView, textContent, 0);

            // Only spannable text can carry URLSpans; plain text skips the pass and keeps its
            // default link behavior.
            if (textView.getText() instanceof Spannable) {
                Spannable spannText = (Spannable) textView.getText();
                // The builder copies the text along with its existing spans, and the new clickable
                // spans are added over them.
                SpannableStringBuilder b = new SpannableStringBuilder(textView.getText());
                URLSpan[] spans = spannText.getSpans(0, spannText.length(), URLSpan.class);
                for (URLSpan span: spans) {
                    ClickableUrlSpan clickableUrlSpan = new ClickableUrlSpan(span.getURL());
                    // Using the URLSpan's own start and end makes the clickable region match the
                    // link exactly.
                    b.setSpan(clickableUrlSpan, spannText.getSpanStart(span),
                            spannText.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                textView.setText(b);
            }
        }
        textView.setOnLongClickListener(this::onItemLongClick);

        // Tip messages hide the status view that the parent bind shows.
        if (this.message.getMsgType() == MsgTypeEnum.tip) {
            tvStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true to consume the long press, so no click follows it.
     */
    private boolean onItemLongClick(View v) {
        ChatMessageAdapter.ChatMessageActionListener listener = adapter.getListener();
        if (listener != null) {
            listener.onResendClick(message);
        }
        return true;
    }

    @Override
    public void layoutAsReceived() {
        super.layoutAsReceived();
        flContent.setBackgroundResource(R.drawable.shape_chat_receive);
        textView.setTextColor(activity.getResources().getColor(R.color.black_222222));
    }

    @Override
    public void layoutAsSent() {
        super.layoutAsSent();
        flContent.setBackgroundResource(R.drawable.shape_chat_send);
        textView.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
    }

    /**
     * Declared as an inner class so it can reach the holder's activity and the holder's helper
     * methods.
     */
    public class ClickableUrlSpan extends ClickableSpan {

        public String url;

        public ClickableUrlSpan(String url) {
            super();
            this.url = url;
        }

        @Override
        public void onClick(@NonNull View widget) {

            // Only withdraw links go through the account check; every other link opens straight
            // away with ACTION_VIEW.
            if (url.contains("alipay-withdraw")) {
                // -1: bind state not checked yet, 0: no withdraw account bound
                int event = MaleWalletActivity.defaultEventCode;
                if (event == -1) {
                    // The query is asynchronous. The link is opened or the dialog shown later, in
                    // openWithdrawOrBind.
                    queryWallet(ChatMessageTextViewHolder.this, this.url);
                } else if (event == 0) {
                    openBindDialog(ChatMessageTextViewHolder.this, this.url);
                } else {
                    // Reached for any other code, such as 1 after a successful query or bind.
                    Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    activity.startActivity(viewIntent);
                }
            } else {
                Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                activity.startActivity(viewIntent);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint p) {
            // Only linkColor is set and super is not called, so ClickableSpan's default color and
            // underline styling is not applied.
            p.linkColor = ContextCompat.getColor(activity, R.color.blue_5C7CFF);
        }
    }

    /**
     * Static entry point that forwards to the holder instance it is given.
     */
    public static void queryWallet(ChatMessageTextViewHolder holder, String url) {
        holder.onAlipayWithdrawClick(url);
    }

    public final void onAlipayWithdrawClick(String url) {
        // A host that is not a BaseActivity gives null, so no progress tip appears and the request
        // is not tracked for disposal.
        final BaseActivity activity = this.activity instanceof BaseActivity ? (BaseActivity) this.activity : null;
        if (activity != null) {
            activity.showTip("");
        }
        // On failure only the tip is dismissed. The link does not open and defaultEventCode stays
        // -1, so the next tap queries again.
        Disposable disposable = ApiService.getInstance().fetchWalletBalance()
                .subscribe(wallet -> onWalletLoaded(activity, url, wallet),
                        new ErrorHandler("/n3/edcr/avjjcz") {
                            @Override
                            public void showError(ForestException error) {
                                if (activity != null) {
                                    activity.dismissTipDialog();
                                }
                            }
                        });
        if (activity != null) {
            activity.disposable.add(disposable);
        }
    }

    /**
     * The tip is dismissed before deciding, so the dialog or browser never opens on top of it.
     */
    private void onWalletLoaded(BaseActivity activity, String url, Wallet wallet) throws Exception {
        if (activity != null) {
            activity.dismissTipDialog();
        }
        openWithdrawOrBind(wallet.getWithdrawBind(), url);
    }

    public final void openWithdrawOrBind(Wallet.WithdrawBindBean withdrawBind, String url) {
        // A missing bind record or an empty account both count as unbound: the code becomes 0, so
        // later taps go straight to the dialog without querying.
        if (withdrawBind == null || TextUtils.isEmpty(withdrawBind.getAccount())) {
            MaleWalletActivity.defaultEventCode = 0;
            openBindDialog(this, url);
        } else {
            MaleWalletActivity.defaultEventCode = 1;
            Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            activity.startActivity(viewIntent);
        }
    }

    public static void openBindDialog(ChatMessageTextViewHolder holder, String url) {
        holder.showBindDialog(url);
    }

    public final void showBindDialog(String url) {
        // The callback refers to the bindUrl field, not to url, so creating it once still serves
        // later URLs.
        if (alipayDialog == null) {
            alipayDialog = new BindAlipayDialog(activity, (realName, account, idCard) ->
                    bindAlipayAccount(bindUrl, realName, account, idCard));
        }
        // While the dialog is open, a second tap returns before bindUrl is updated, so the open
        // dialog keeps the first URL.
        if (alipayDialog.isShowing()) {
            return;
        }
        bindUrl = url;
        alipayDialog.show();
    }

    private void bindAlipayAccount(String url, String realName, String account, String idCard) {
        requestAlipayBind(url, realName, account, idCard);
    }

    public final void requestAlipayBind(String url, String realName, String account, String idCard) {
        // The three dialog values go to verifyBankAccount. If it fails, the user gets a toast and
        // defaultEventCode is left unchanged.
        Disposable disposable = ApiService.getInstance().verifyBankAccount(realName, account, idCard)
                .subscribe(resultObject -> onBindSuccess(url, resultObject),
                        new ErrorHandler("/n3/edcr/vjbyvq-vsskefz") {
                            @Override
                            public void showError(ForestException error) {
                                ToastHelper.showShortToast(App.getInstance(), App.getInstance().getString(R.string.bind_zhifubao_account_failture));
                            }
                        });
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).disposable.add(disposable);
        }
    }

    private void onBindSuccess(String url, ResultObject resultObject) throws Exception {
        // Setting 1 makes later withdraw-link taps open the link directly, with no query and no
        // dialog.
        MaleWalletActivity.defaultEventCode = 1;
        Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        activity.startActivity(viewIntent);
        ToastHelper.showShortToast(App.getInstance(), App.getInstance().getString(R.string.bind_zhifubao_account_success));
    }
}
