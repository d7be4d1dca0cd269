/*
 * Shows a received reward from a chat attachment and lets the user claim it. start opens the
 * screen for a result, and onCreate fills in the sender name, avatar and coin amount from the
 * intent. A tap on bt_complete sends a receive request. ReceiveResultConsumer then either finishes
 * at once, for an already-claimed or expired reward, or opens a thank-you dialog whose confirm
 * step calls claimRedReward. Every exit that sets a result uses RESULT_OK with a "type" extra of
 * "1" or "2".
 */
package com.evvofen.yumeng.message.chat.activity;

import app.util.ToastHelper;

import io.reactivex.disposables.Disposable;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.BaseActivity;
import com.evvofen.yumeng.activity.MaleWalletActivity;
import com.evvofen.yumeng.bean.FavoriteBean;
import com.evvofen.yumeng.bean.ResultObject;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.message.chat.attachment.PlayAttachment;
import com.evvofen.yumeng.widget.MainDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import errors.ErrorHandler;

import java.lang.ref.WeakReference;

import io.reactivex.functions.Consumer;

import app.api.ApiService;

import app.ui.callback.ResultCallback;

public class ChatRedActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.btn_right)
    public TextView mBtRight;
    @BindView(R.id.iv_avatar)
    public RoundedImageView mIvAvatar;
    @BindView(R.id.tv_name)
    public TextView mTvName;
    @BindView(R.id.tv_coin)
    public TextView mTvCoin;

    /**
     * Set from the attachment in onCreate and sent by both the receive and the confirm requests;
     * it stays null when the intent carries no attachment.
     */
    public String taskId;

    /**
     * Uses request code 1002, so the caller's onActivityResult gets this screen's RESULT_OK with
     * the "type" extra written by the reply paths below.
     */
    public static void start(Activity context, PlayAttachment attachment, String name) {
        Intent intent = new Intent(context, ChatRedActivity.class);
        intent.putExtra("data", attachment);
        intent.putExtra("name", name);
        context.startActivityForResult(intent, 1002);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.evvofen.yumeng.message.chat.activity.ChatRedActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_red);
        ButterKnife.bind(this);
        mTvTitle.setText(getString(R.string.app_red));
        mBtRight.setText(getString(R.string.detail));
        mBtRight.setTextColor(ContextCompat.getColor(this, R.color.color_black_333333));


        // Both extras are read back under the keys written by start; without an attachment the
        // avatar and coin views keep their layout defaults.
        PlayAttachment attachment = (PlayAttachment) getIntent().getSerializableExtra("data");
        String name = getIntent().getStringExtra("name");
        mTvName.setText(name + getString(R.string.send_reward_red));
        if (attachment != null) {
            taskId = attachment.getTaskId();
            Glide.with(this)
                    .load(attachment.getAvatar())
                    .into(mIvAvatar);
            // Appending an empty string turns the coin value into text, so a coin of 50 shows
            // "50".
            mTvCoin.setText(attachment.getCoin() + "");
        }

        ActivityAgent.onTrace("com.evvofen.yumeng.message.chat.activity.ChatRedActivity", "onCreate", false);
    }

    /**
     * The third id is a raw resource number rather than an R constant, and the binding class wires
     * the same three ids to this method.
     */
    @OnClick({R.id.btn_right, R.id.bt_complete, 2131296770})
    public void onClick(View v) {
        switch (v.getId()) {
            // Clicks from the view with that raw id leave through onBackPressed without setting
            // any result.
            case 2131296770:
                onBackPressed();
                break;
            case R.id.btn_right:
            MaleWalletActivity.launch(this,1);
                break;

            case R.id.bt_complete:
                // Shows a progress tip before the request; both reply paths dismiss it.
                showTip("");
                receiveRed();
                break;

        }
    }

    /**
     * Asks the server about this task's reward. A success reply goes to ReceiveResultConsumer,
     * while a failure hides the tip and toasts the exception message, or a fallback string when
     * the message is empty. The subscription is added to the inherited disposable container
     * together with the others.
     */
    public final void receiveRed() {
        Disposable request = ApiService.getInstance()
                .fetchTaskFavorite(taskId).subscribe(
                        new ReceiveResultConsumer(ChatRedActivity.this), new ErrorHandler("/n3/zvdp-gvlc/vavrw") {
                            @Override
                            public void showError(ForestException e) {
                                dismissTipDialog();
                                ToastHelper.showShortToast(ChatRedActivity.this, TextUtils.isEmpty(e.getMessage()) ? getString(R.string.receive_error) : e.getMessage());
                            }
                        });
        disposable.add(request);
    }

    /**
     * Reached only when the receive reply is neither repeated nor expired. The dialog is not
     * cancelable, so the user leaves through its confirm callback, which calls claimRedReward, or
     * its cancel callback, which returns type "1" at once.
     */
    public final void showThankDialog() {
        MainDialog dialog = new MainDialog(this);
        dialog.showTitle(getString(R.string.play_reward));
        dialog.showContent(getString(R.string.thank_man_tip));
        dialog.setCancelable(false);
        dialog.setConfirmText(getString(R.string.confirm));
        dialog.setListener(new ResultCallback() {
            @Override
            public void onItemSelected(int i) {
                claimRedReward();
            }

            @Override
            public void cancel() {
                Intent intent = new Intent();
                intent.putExtra("type", "1");
                setResult(RESULT_OK, intent);
                onBackPressed();
            }
        });
        dialog.show();
    }

    /**
     * Confirms the reward on the server. Success and failure end the same way, with type "1" and
     * onBackPressed, so the caller cannot tell from the result whether the confirmation succeeded.
     */
    public final void claimRedReward() {
        Disposable request = ApiService.getInstance()
                .confirmTaskReward(taskId).subscribe(
                        objectResultObject -> finishWithResult(objectResultObject),
                        new ErrorHandler("/n3/zvdp-gvlcd/zuvfpd") {
                            @Override
                            public void showError(ForestException e) {
                                Intent intent = new Intent();
                                intent.putExtra("type", "1");
                                setResult(RESULT_OK, intent);
                                onBackPressed();
                            }
                        });
        disposable.add(request);
    }

    /**
     * The reply body is ignored; only reaching this callback matters.
     */
    private void finishWithResult(ResultObject result) throws Exception {
        Intent intent = new Intent();
        intent.putExtra("type", "1");
        setResult(RESULT_OK, intent);
        onBackPressed();
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.message.chat.activity.ChatRedActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.evvofen.yumeng.message.chat.activity.ChatRedActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.evvofen.yumeng.message.chat.activity.ChatRedActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.evvofen.yumeng.message.chat.activity.ChatRedActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.message.chat.activity.ChatRedActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.evvofen.yumeng.message.chat.activity.ChatRedActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.evvofen.yumeng.message.chat.activity.ChatRedActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Static and holding the activity only through a WeakReference, so a pending request does not
     * keep a closed screen reachable; once the activity is collected, the reply is dropped.
     */
    public static class ReceiveResultConsumer implements Consumer<FavoriteBean> {

        public WeakReference<ChatRedActivity> activityRef;

        public ReceiveResultConsumer(ChatRedActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void accept(FavoriteBean favoriteBean) throws Exception {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            ChatRedActivity activity = activityRef.get();
            // The tip opened in onClick is dismissed first on every branch.
            activity.dismissTipDialog();
            // repeatAward is tested before isExpire, so a reply with both set to 1 takes this
            // branch and returns type "1"; only an expired reward that was not already claimed
            // returns type "2".
            if (favoriteBean.repeatAward == 1) {
                Intent intent = new Intent();
                ToastHelper.showShortToast(activity, activity.getString(R.string.have_received));
                intent.putExtra("type", "1");
                activity.setResult(RESULT_OK, intent);
                activity.onBackPressed();
            } else if (favoriteBean.isExpire == 1) {
                ToastHelper.showShortToast(activity, activity.getString(R.string.time_expired));
                Intent intent = new Intent();
                intent.putExtra("type", "2");
                activity.setResult(RESULT_OK, intent);
                activity.onBackPressed();
            } else {
                // Neither flag is 1, so the claim continues through the dialog's confirm step.
                activity.showThankDialog();
            }
        }
    }
}
