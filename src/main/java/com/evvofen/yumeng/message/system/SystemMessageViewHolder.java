/*
 * Binds one system-message attachment to a reused list row and wires what tapping the row does.
 * bind() first hides and disables every optional view, then fills the title, time and avatar, and
 * switches on the attachment's type and action type to decide which extra views appear and which
 * click handlers attach. Several types hand action types they don't match to bindSkipIntent, which
 * routes a tap through handleSkip by the skip bean's internal_url. The two-button reply stores the
 * wanted next action type in pendingActionType before calling submitAction. ResultConsumer copies
 * that value and the bound attachment when it is created, writes the new action type back on a
 * zero ret, and re-binds only if the row still shows that attachment.
 */
package com.evvofen.yumeng.message.system;

import analytics.Analytics;

import app.api.ApiService;

import app.ui.callback.ResultCallback;

import app.chat.util.SystemMsgHelper;
import app.chat.util.TimeFormatter;

import app.citydb.CityForestStore;

import io.reactivex.disposables.Disposable;

import errors.ErrorHandler;

import io.reactivex.functions.Consumer;

import com.bumptech.glide.request.RequestOptions;

import app.ui.RoundedCorners;

import app.util.ColorTextUtils;
import app.util.DisplayUtils;
import app.util.KvStore;
import app.util.ToastHelper;
import app.util.UrlUtils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.AppealListActivity;
import com.evvofen.yumeng.activity.BaseActivity;
import com.evvofen.yumeng.activity.DynamicDetailActivity;
import com.evvofen.yumeng.activity.EditInfoActivity;
import com.evvofen.yumeng.activity.MainActivity;
import com.evvofen.yumeng.activity.MaleWalletActivity;
import com.evvofen.yumeng.activity.MemberCenterActivity;
import com.evvofen.yumeng.activity.MyDynamicActivity;
import com.evvofen.yumeng.activity.PersonalDetailsActivity;
import com.evvofen.yumeng.activity.TaskListActivity;
import com.evvofen.yumeng.activity.VerifyActivity;
import com.evvofen.yumeng.activity.VisitorActivity;
import com.evvofen.yumeng.activity.WebActivity;
import com.evvofen.yumeng.bean.ResultObject;
import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.message.chat.activity.ChatMessageActivity;
import com.evvofen.yumeng.message.chat.activity.WatchImage2Activity;
import com.evvofen.yumeng.message.chat.attachment.SystemMessageAttachment;
import com.evvofen.yumeng.widget.MainDialog;
import com.evvofen.yumeng.widget.RoundAngleImageView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * ButterKnife injects the views in the constructor. The other fields are per-row state that
 * persists between bind calls because the same holder is reused for many messages.
 */
public class SystemMessageViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.iv_avatar)
    public RoundedImageView ivAvatar;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_photo)
    public RoundAngleImageView ivPhoto;
    @BindView(R.id.tv_intent)
    public TextView tvIntent;
    @BindView(R.id.ll_action)
    public LinearLayout llAction;
    @BindView(R.id.tv_positive)
    public TextView tvPositive;
    @BindView(R.id.tv_negative)
    public TextView tvNegative;
    @BindView(R.id.tv_tips)
    public TextView tvTips;
    /**
     * Used as the context for every intent, toast, dialog and colour lookup. Its disposable
     * container receives the reply subscription.
     */
    public BaseActivity activity;
    /**
     * May be null. It is consulted only when the appeal dialog is confirmed.
     */
    public OnActionListener listener;
    // Action type applied to the bound attachment once the server accepts the reply
    public int pendingActionType;
    /**
     * The attachment the row currently shows. Click handlers read it at tap time, not bind time,
     * so a tap after a re-bind acts on the new message. It is compared by identity in
     * onActionClick and ResultConsumer to drop events meant for an earlier message.
     */
    public SystemMessageAttachment boundAttachment;
    /**
     * Looked up once per holder from the stored "uid" (default 0L). openProfile compares genders
     * against it, and handleSkip reads its gender, so the lookup is not refreshed on later binds.
     */
    public UserInfo currentUser;

    public SystemMessageViewHolder(BaseActivity activity, @NonNull View itemView, OnActionListener listener) {
        super(itemView);
        this.activity = activity;
        this.listener = listener;
        // Must run before anything else touches the view fields, which are null until injected.
        ButterKnife.bind(this, itemView);
        currentUser = CityForestStore.getInstance().findUserInfo(KvStore.getLong("uid", 0L));
    }

    /**
     * Rebuilds the whole row from one attachment. Each branch only turns things on, which depends
     * on the reset steps at the top having turned everything off first.
     */
    public void bind(SystemMessageAttachment attachment) {
        boundAttachment = attachment;

        // The holder is reused, so any view a branch may show is hidden first; otherwise a row
        // would keep the photo, label or buttons of the previous message. tvPositive, tvNegative
        // and tvTips aren't reset individually because llAction hides them together, and every
        // branch that shows llAction sets each child's visibility itself.
        ivPhoto.setVisibility(View.GONE);
        tvIntent.setVisibility(View.GONE);
        llAction.setVisibility(View.GONE);

        // setOnClickListener makes a view clickable again, so after this reset only views given a
        // listener in this bind respond to touch. Listeners left from an earlier bind stay
        // attached but are inert while their view is non-clickable.
        ivAvatar.setClickable(false);
        tvTips.setClickable(false);
        itemView.setClickable(false);
        ivPhoto.setClickable(false);
        tvIntent.setClickable(false);

        tvTitle.setText(ColorTextUtils.buildColoredText(boundAttachment.getTitle()));
        // getTime() is in seconds and is scaled to milliseconds for the formatter. The L suffix
        // makes the product long, so a value such as 1,700,000,000 s doesn't overflow int when
        // multiplied by 1000.
        String time = TimeFormatter.formatChatTime(boundAttachment.getTime() * 1000L, false);
        tvTime.setText(time);

        SystemMessageAttachment.User user = boundAttachment.getUser();
        // With an avatar URL, the per-type system icon is only the placeholder. Without one, the
        // icon itself is loaded and no avatar listener is set here, so the avatar stays
        // non-clickable unless a type branch below adds one.
        if (user != null && !TextUtils.isEmpty(user.avatar)) {
            Glide.with(App.getInstance())
                    .load(UrlUtils.toOssUrl(user.avatar))
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(5)))
                    .apply(RequestOptions.placeholderOf(SystemMsgHelper.getSystemMsgIcon(boundAttachment.getType())))
                    .into(ivAvatar);
            // Default avatar tap. Many branches below replace this listener; some replace it with
            // a different handler, and case 107 replaces it with a no-op.
            ivAvatar.setOnClickListener(v -> onAvatarDefaultTap(user, v));
        } else {
            Glide.with(App.getInstance())
                    .load(SystemMsgHelper.getSystemMsgIcon(boundAttachment.getType()))
                    .into(ivAvatar);
        }

        int type = boundAttachment.getType();
        int actionType = boundAttachment.getActionType();

        switch (type) {
            case 101:
                // Within type 101, action types 10101–10103 and 10107 only rewire the avatar,
                // 10104/10105 and 10106 make the whole row a link, and any other value falls back
                // to the skip link.
                switch (actionType) {
                    case 10101:
                    case 10102:
                    case 10103:
                        ivAvatar.setOnClickListener(v -> onWalletAvatarTap(user, v));
                        break;

                    case 10104:
                    case 10105:
                        tvIntent.setVisibility(View.VISIBLE);
                        tvIntent.setText(R.string.system_message_wallet);
                        // Launches the wallet with argument 3; handleSkip's "page-wallet" launches
                        // it with 0.
                        itemView.setOnClickListener(this::openWallet);
                        break;

                    case 10106:
                        tvIntent.setVisibility(View.VISIBLE);
                        tvIntent.setText(R.string.system_message_customer_service);
                        itemView.setOnClickListener(this::openCustomerService);
                        break;

                    case 10107:
                        ivAvatar.setOnClickListener(v -> onWalletAvatarTap(user, v));
                        break;

                    default:
                        bindSkipIntent();
                        break;
                }
                break;

            case 102:
                tvIntent.setVisibility(View.VISIBLE);
                tvIntent.setText(R.string.system_message_personal_detail);
                itemView.setOnClickListener(v -> onPersonalDetailTap(user, v));
                // The image is loaded for every type-102 row, but ivPhoto becomes visible only in
                // the three action-type branches below. Corner radii are set both by the Glide
                // transform and on the view.
                String image = boundAttachment.getImage();
                Glide.with(App.getInstance())
                        .asBitmap()
                        .load(image)
                        .apply(RequestOptions.placeholderOf(R.mipmap.icon_tupian))
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(4)))
                        .into(ivPhoto);
                ivPhoto.setTopLeftRadius(DisplayUtils.dp2px(4.0F))
                        .setBottomLeftRadius(DisplayUtils.dp2px(4.0F))
                        .setTopRightRadius(DisplayUtils.dp2px(4.0F))
                        .setBottomRightRadius(DisplayUtils.dp2px(4.0F));
                // The image viewer is wired only for a non-empty URL. Otherwise ivPhoto keeps the
                // reset non-clickable state.
                if (!TextUtils.isEmpty(image)) {
                    ivPhoto.setOnClickListener(v -> openImage(image));
                }
                // Type 102 has three states: 10201 shows the two reply buttons, while 10202 and
                // 10203 replace them with a tip. A successful reply moves 10201 to 10202
                // (positive) or 10203 (negative) through ResultConsumer.
                if (actionType == 10201) {
                    ivPhoto.setVisibility(View.VISIBLE);
                    llAction.setVisibility(View.VISIBLE);
                    tvPositive.setVisibility(View.VISIBLE);
                    tvPositive.setText(R.string.system_message_applied_allow);
                    tvPositive.setTextColor(ContextCompat.getColor(activity, R.color.color_333333));
                    tvPositive.setBackgroundResource(R.drawable.btn_pure);
                    // The tag lets the shared actionClickListener recover which attachment the
                    // button was bound for and ignore the tap if the row has since been re-bound.
                    tvPositive.setTag(boundAttachment);
                    tvPositive.setOnClickListener(actionClickListener);
                    tvNegative.setVisibility(View.VISIBLE);
                    tvNegative.setText(R.string.system_message_applied_reject);
                    tvNegative.setTag(boundAttachment);
                    tvNegative.setTextColor(ContextCompat.getColor(activity, R.color.color_44E1CF));
                    tvNegative.setBackgroundResource(R.drawable.btn_pure_stroke);
                    tvNegative.setOnClickListener(actionClickListener);
                    tvTips.setVisibility(View.GONE);
                } else if (actionType == 10202) {
                    ivPhoto.setVisibility(View.VISIBLE);
                    llAction.setVisibility(View.VISIBLE);
                    tvPositive.setVisibility(View.GONE);
                    tvNegative.setVisibility(View.GONE);
                    tvTips.setVisibility(View.VISIBLE);
                    tvTips.setTextColor(activity.getResources().getColor(R.color.color_44E1CF));
                    tvTips.setText(R.string.system_message_applied_allow_tips);
                } else if (actionType == 10203) {
                    ivPhoto.setVisibility(View.VISIBLE);
                    llAction.setVisibility(View.VISIBLE);
                    tvPositive.setVisibility(View.GONE);
                    tvNegative.setVisibility(View.GONE);
                    tvTips.setVisibility(View.VISIBLE);
                    tvTips.setTextColor(activity.getResources().getColor(R.color.color_b3b3b3));
                    tvTips.setText(R.string.system_message_applied_reject_tips);
                }
                break;

            // Five types share one layout: a "look" label, a row action picked by action type, and
            // an avatar that opens the profile.
            case 103:
            case 108:
            case 109:
            case 110:
            case 111:
                tvIntent.setVisibility(View.VISIBLE);
                tvIntent.setText(R.string.system_message_look);
                if (actionType == 10301) {
                    itemView.setOnClickListener(this::openDynamicDetailAlt);
                } else if (actionType == 10802
                        || actionType == 10803
                        || actionType == 10801
                        || actionType == 10307) {
                    itemView.setOnClickListener(this::openDynamicDetail);
                } else if (actionType == 10302
                        || actionType == 10303
                        || actionType == 10304
                        || actionType == 10306) {
                    // The row becomes clickable for these action types but a tap does nothing.
                    itemView.setOnClickListener(v -> noop(v));
                } else if (actionType == 10901) {
                    itemView.setOnClickListener(v -> onLikeLookClick(user, v));
                } else {
                    bindSkipIntent();
                }
                // Set after the action-type branch, so it replaces the default avatar listener for
                // every action type in this group, including those that fell back to the skip
                // link.
                ivAvatar.setOnClickListener(v -> onAvatarTap(user, v));
                break;

            case 104:
                // Any action type other than 10401/10402 gets only the skip link, and the break
                // skips the label setup below.
                if (actionType != 10401 && actionType != 10402) {
                    bindSkipIntent();
                    break;
                }
                tvIntent.setVisibility(View.VISIBLE);
                tvIntent.setText(R.string.system_message_personal_detail);
                itemView.setOnClickListener(v -> onItemTap(user, v));
                break;

            // Type 105 uses 10501 for a profile link, 10502 for an active appeal button and 10503
            // for a passive label. Other values get the skip link.
            case 105:
                if (actionType == 10501) {
                    tvIntent.setVisibility(View.VISIBLE);
                    tvIntent.setText(R.string.system_message_invite_appraise);
                    ivAvatar.setOnClickListener(v -> onInviteAvatarTap(user, v));
                    itemView.setOnClickListener(v -> openProfileTracked(user, v));
                } else if (actionType == 10502) {
                    llAction.setVisibility(View.VISIBLE);
                    tvTips.setVisibility(View.GONE);
                    tvPositive.setVisibility(View.VISIBLE);
                    tvPositive.setText(R.string.system_message_receive_appraise_appeal);
                    tvPositive.setTag(boundAttachment);
                    tvPositive.setTextColor(ContextCompat.getColor(activity, R.color.color_333333));
                    tvPositive.setBackgroundResource(R.drawable.shape_appeal_normal_bg);
                    // This anonymous listener replaces whatever tvPositive had, so in state 10502
                    // the button opens the appeal list directly.
                    tvPositive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.startActivity(new Intent(activity, AppealListActivity.class));
                        }
                    });
                    tvNegative.setVisibility(View.GONE);
                } else if (actionType == 10503) {
                    llAction.setVisibility(View.VISIBLE);
                    tvTips.setVisibility(View.GONE);
                    tvPositive.setVisibility(View.GONE);
                    tvNegative.setVisibility(View.VISIBLE);
                    tvNegative.setText(R.string.system_message_receive_appraise_appealed);
                    // Removes any handler left from an earlier bind, such as actionClickListener
                    // from a 10201 row, so a tap on this label does nothing.
                    tvNegative.setOnClickListener(null);
                    tvNegative.setTextColor(ContextCompat.getColor(activity, R.color.color_333333));
                    tvNegative.setBackgroundResource(R.drawable.shape_appeal_bg);
                } else {
                    bindSkipIntent();
                }
                break;

            case 106:
                if (actionType == 10603) {
                    tvIntent.setVisibility(View.VISIBLE);
                    tvIntent.setText(R.string.system_message_renewal);
                    itemView.setOnClickListener(this::openMemberCenter);
                } else if (actionType == 10605) {
                    tvIntent.setVisibility(View.VISIBLE);
                    tvIntent.setText(R.string.system_message_auth_center);
                    itemView.setOnClickListener(this::openVerify);
                } else if (actionType == 10602) {
                    // The row tap copies a code taken from the title; see copyCode for how the
                    // code is extracted.
                    itemView.setOnClickListener(this::copyCode);
                } else if (actionType == 10606) {
                    ivAvatar.setOnClickListener(v -> onAppraiseAvatarTap(user, v));
                } else if (actionType == 10610) {
                    // Only in this branch is the listener placed on tvIntent itself rather than on
                    // itemView, so only the label opens the customer-service chat.
                    ivPhoto.setVisibility(View.VISIBLE);
                    String reply_url = boundAttachment.getImage();
                    Glide.with(App.getInstance())
                            .asBitmap()
                            .load(reply_url)
                            .apply(RequestOptions.placeholderOf(R.mipmap.icon_tupian))
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(4)))
                            .into(ivPhoto);
                    ivPhoto.setTopLeftRadius(DisplayUtils.dp2px(4.0F))
                            .setBottomLeftRadius(DisplayUtils.dp2px(4.0F))
                            .setTopRightRadius(DisplayUtils.dp2px(4.0F))
                            .setBottomRightRadius(DisplayUtils.dp2px(4.0F));
                    if (!TextUtils.isEmpty(reply_url)) {
                        ivPhoto.setOnClickListener(v -> openPhotoImage(reply_url));
                    }

                    tvIntent.setVisibility(View.VISIBLE);
                    tvIntent.setText(R.string.system_message_customer_service);
                    tvIntent.setOnClickListener(this::openCustomerServiceChat);
                } else if (actionType == 11001
                        || actionType == 11002
                        || actionType == 11003
                        || actionType == 11007) {
                    tvIntent.setVisibility(View.VISIBLE);
                    tvIntent.setText(R.string.system_message_look);
                    itemView.setOnClickListener(this::openMyDynamic);
                } else {
                    bindSkipIntent();
                }
                break;

            // Both action types bind the same profile tap and "look" label.
            case 112:
                if (actionType == 11201) {
                    itemView.setOnClickListener(v -> onRowTap(user, v));
                    tvIntent.setVisibility(View.VISIBLE);
                    tvIntent.setText(R.string.system_message_look);
                } else if (actionType == 11202) {
                    itemView.setOnClickListener(v -> onRowTap(user, v));
                    tvIntent.setVisibility(View.VISIBLE);
                    tvIntent.setText(R.string.system_message_look);
                } else {
                    bindSkipIntent();
                }
                break;

            // Type 107 always links the row to the profile and neutralises the avatar tap. The
            // action bar appears only when the attachment carries a non-empty account, which is
            // shown in tvTips and copied on tap.
            case 107:
                tvIntent.setVisibility(View.VISIBLE);
                tvIntent.setText(R.string.system_message_look);
                itemView.setOnClickListener(v -> openPersonalDetail(user, v));
                // Replaces the default profile-opening avatar listener with one that does nothing.
                ivAvatar.setOnClickListener(v -> noopClick(v));
                if (!TextUtils.isEmpty(boundAttachment.getAccount())) {
                    llAction.setVisibility(View.VISIBLE);
                    tvTips.setVisibility(View.VISIBLE);
                    tvTips.setTextColor(activity.getResources().getColor(R.color.red_dialog_text));
                    tvTips.setText(boundAttachment.getAccount());
                    tvTips.setOnClickListener(this::copyAccount);
                }
                tvPositive.setVisibility(View.GONE);
                tvNegative.setVisibility(View.GONE);
                break;

            // Unknown types keep only the title, time and avatar from above; they don't fall back
            // to the skip link.
            default:
                break;
        }
    }

    /**
     * Wires the skip link only when the skip bean has a non-empty internal_url. Otherwise the row
     * stays non-clickable and the label stays hidden. The label shows the bean's content, which
     * may itself be empty.
     */
    public final void bindSkipIntent() {
        SystemMessageAttachment.SkipBean skipBean = boundAttachment.getSkip();
        if (skipBean != null && !TextUtils.isEmpty(skipBean.internal_url)) {
            tvIntent.setVisibility(View.VISIBLE);
            tvIntent.setText(skipBean.content);
            itemView.setOnClickListener(v -> onSkipClick(skipBean, v));
        }
    }

    /**
     * One listener instance per holder, shared by both reply buttons, which it tells apart by view
     * id.
     */
    public View.OnClickListener actionClickListener = v -> onActionClick(v);

    /**
     * Acts only when the tag's attachment is still the bound one. For 102/10201 the positive
     * button sends value 1 and queues 10202, and the negative button sends 0 and queues 10203. For
     * 105/10502 it shows a confirmation dialog instead of calling the server.
     */
    private void onActionClick(View v) {
        SystemMessageAttachment attachment = (SystemMessageAttachment) v.getTag();
        if (boundAttachment != attachment) return;
        int type = attachment.getType();
        int actionType = attachment.getActionType();
        if (type == 102
                && actionType == 10201) {
            if (v.getId() == R.id.tv_positive) {
                // Must be set before submitAction, because the ResultConsumer created inside it
                // copies pendingActionType in its field initialisers.
                pendingActionType = 10202;
                submitAction(attachment.getMsgId(), attachment.getType(), 1);
            } else if (v.getId() == R.id.tv_negative) {
                pendingActionType = 10203;
                submitAction(attachment.getMsgId(), attachment.getType(), 0);
            }
        } else if (type == 105
                && actionType == 10502) {
            MainDialog appealDialog = new MainDialog(activity);
            appealDialog.showTitle(activity.getString(R.string.system_message_appeal_tips));
            appealDialog.setConfirmText(activity.getString(R.string.system_message_appeal_confirm));
            // Any selected index counts as confirmation. boundAttachment is read when the user
            // confirms, not when the dialog opens. Cancel does nothing.
            appealDialog.setListener(new ResultCallback() {
                @Override
                public void onItemSelected(int index) {
                    if (listener != null) {
                        listener.onAction(boundAttachment);
                    }
                }

                @Override
                public void cancel() {
                }
            });
            appealDialog.show();
        }
    }

    /**
     * Maps an internal_url key to a screen, and keys it doesn't list do nothing. The skip bean and
     * its internal_url must be non-null, since a String switch throws on null. bindSkipIntent only
     * wires this after checking that internal_url is non-empty.
     */
    public final void handleSkip(SystemMessageAttachment.SkipBean skipBean) {
        switch (skipBean.internal_url) {
            case "page-home-new-user":
            case "page-home":
            case "page-message":
            case "page-date":
            case "page-dynamic":
            case "page-user-centre":
                // All six main-tab keys are passed through unchanged, so MainActivity picks the
                // tab from the key itself.
                MainActivity.startWithUrl(activity, skipBean.internal_url);
                break;

            case "page-wallet":
                MaleWalletActivity.launch(activity, 0);
                break;

            case "page-vip":
                Intent intent = new Intent(activity, MemberCenterActivity.class);
                intent.putExtra("eventCode", 3);
                activity.startActivity(intent);
                break;

            case "page-personal-data":
                Intent intent2 = new Intent(activity, EditInfoActivity.class);
                // Reads the gender of the user looked up in the constructor.
                intent2.putExtra("gender", currentUser.getGender());
                intent2.putExtra("isUpdateInfo", true);
                activity.startActivity(intent2);
                break;

            case "page-verify-centre":
                Intent intent3 = new Intent(activity, VerifyActivity.class);
                intent3.putExtra("eventCode", 3);
                activity.startActivity(intent3);
                break;

            case "page-task":
                TaskListActivity.start(activity);
                break;

            case "external-url":
                WebActivity.open(activity, skipBean.url);
                break;
            case "page-history-visitor":
                VisitorActivity.start(activity);
                break;
            case "page-personal-detail":
                // Opens only when the bean has a param with a non-zero uid, which is narrowed to
                // int for the call.
                if (skipBean.param != null && skipBean.param.getUid() != 0) {
                    PersonalDetailsActivity.startDefault(activity, "", "", (int) skipBean.param.getUid(), 4);
                }
                break;
        }
    }

    /**
     * Sends the reply with an empty string as the last argument. On error, the server's message is
     * shown, or the generic server-error string when that message is empty. The subscription is
     * added to the activity's disposable container.
     */
    public final void submitAction(int msgId, int type, int value) {
        Disposable disposable = ApiService.getInstance()
                .replySystemMessage(msgId, type, value, "")
                .subscribe(new ResultConsumer(), new ErrorHandler("/n3/ldg/suvfgc") {
                    @Override
                    public void showError(ForestException exception) {
                        String message = exception.getMessage();
                        ToastHelper.showShortToast(activity, TextUtils.isEmpty(message) ? App.getInstance().getString(R.string.sever_error) : message);
                    }
                });
        activity.disposable.add(disposable);
    }

    private void onAvatarTap(SystemMessageAttachment.User user, View v) {
        openProfile(user);
    }

    // Re-binds the item with the new action type after a successful reply
    public class ResultConsumer implements Consumer<ResultObject> {
        /**
         * Both fields are fixed at construction. If the row is re-bound to message B before the
         * reply for A returns, A still receives its new action type, but no re-bind happens, so B
         * stays on screen and A shows the tip the next time it is bound.
         */
        private final SystemMessageAttachment target = boundAttachment;
        private final int targetActionType = pendingActionType;

        @Override
        public void accept(ResultObject resultObject) {
            // A non-zero ret, or a snapshot of 0 (pendingActionType never set), changes nothing,
            // so the buttons stay in place and the user can tap again.
            if (resultObject.getRet() == 0 && targetActionType != 0) {
                target.setActionType(targetActionType);
                if (boundAttachment == target) {
                    bind(target);
                }
            }
        }
    }

    /**
     * Logs two analytics events, then opens the profile through startSimple with extra arguments.
     * Unlike openProfile, there is no gender check, and an empty or "0" userID opens nothing.
     */
    private void onLikeLookClick(SystemMessageAttachment.User user, View v) {
        Analytics.submitLog("点喜欢的系统消息-去看看", 3505);
        Analytics.onEvent(App.getInstance(), "system_like_look_click");
        if (user != null && !TextUtils.isEmpty(user.userID) && !user.userID.equals("0")) {
            int userId = Integer.parseInt(user.userID);
            PersonalDetailsActivity.startSimple(activity, user.avatar, user.nickName,
                    userId, 4, 116);
        }
    }

    private void onRowTap(SystemMessageAttachment.User user, View v) {
        openProfile(user);
    }

    private void onSkipClick(SystemMessageAttachment.SkipBean skipBean, View v) {
        handleSkip(skipBean);
    }

    /**
     * Shared by all the avatar and row wrappers above. The analytics log fires on every tap,
     * before any check. A null user, an empty userID or "0" does nothing. When both users have the
     * same gender, a toast replaces navigation: for example, current gender 1 and user gender 1
     * gives sorry_to_see_other_ms_info, and any other shared gender gives the men variant. A
     * userID that fails to parse is swallowed silently.
     */
    public final void openProfile(SystemMessageAttachment.User user) {
        Analytics.submitLog("消息-点击头像进入个人详情", 5021);
        if (user != null && !TextUtils.isEmpty(user.userID) && !user.userID.equals("0")) {
            if (user.gender == currentUser.getGender()) {
                if (currentUser.getGender() == 1) {
                    ToastHelper.showCenterToast(activity, activity.getResources().getString(R.string.sorry_to_see_other_ms_info));
                } else {
                    ToastHelper.showCenterToast(activity, activity.getResources().getString(R.string.sorry_to_see_other_men_info));
                }
            } else {
                try {
                    int userId = Integer.parseInt(user.userID);
                    PersonalDetailsActivity.startDefault(activity, user.avatar, user.nickName, userId, 4);
                } catch (Exception e) {
                }
            }
        }
    }

    private void onAppraiseAvatarTap(SystemMessageAttachment.User user, View v) {
        openProfile(user);
    }

    private void onPersonalDetailTap(SystemMessageAttachment.User user, View v) {
        openProfile(user);
    }

    private void onInviteAvatarTap(SystemMessageAttachment.User user, View v) {
        openProfile(user);
    }

    private void onWalletAvatarTap(SystemMessageAttachment.User user, View v) {
        openProfile(user);
    }

    /**
     * Opens the profile with the appraise flag set to true and skips openProfile's gender check.
     */
    private void openProfileTracked(SystemMessageAttachment.User user, View v) {
        if (user != null && !TextUtils.isEmpty(user.userID) && !user.userID.equals("0")) {
            int userId = Integer.parseInt(user.userID);
            PersonalDetailsActivity.startWithAppraise(activity, user.avatar, user.nickName, userId, 4, true);
        }
    }

    private void onItemTap(SystemMessageAttachment.User user, View v) {
        openProfile(user);
    }

    private void onAvatarDefaultTap(SystemMessageAttachment.User user, View v) {
        openProfile(user);
    }

    /**
     * Copies the raw account string. Any exception while copying shows the copy_fail toast instead
     * of the copied toast.
     */
    private void copyAccount(View v) {
        try {
            ClipboardManager service1 = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", boundAttachment.getAccount());
            service1.setPrimaryClip(clipData);
            ToastHelper.showShortToast(activity, App.getInstance().getString(R.string.copied_clipboard));
        } catch (Exception e) {
            ToastHelper.showShortToast(activity, App.getInstance().getString(R.string.copy_fail));
        }
    }

    /**
     * Opens the profile without analytics or the gender check.
     */
    private void openPersonalDetail(SystemMessageAttachment.User user, View v) {
        if (user != null && !TextUtils.isEmpty(user.userID) && !user.userID.equals("0")) {
            PersonalDetailsActivity.startDefault(activity, user.avatar, user.nickName,
                    Integer.parseInt(user.userID), 4);
        }
    }

    /**
     * The viewer receives the URL under "img_url".
     */
    private void openImage(String imageUrl) {
        Intent intent = new Intent(activity, WatchImage2Activity.class);
        intent.putExtra("img_url", imageUrl);
        activity.startActivity(intent);
    }

    private void openPhotoImage(String imageUrl) {
        Intent intent = new Intent(activity, WatchImage2Activity.class);
        intent.putExtra("img_url", imageUrl);
        activity.startActivity(intent);
    }

    private void openMyDynamic(View v) {
        MyDynamicActivity.start(activity);
    }

    /**
     * Service id and title come from KvStore, falling back to the literal defaults. The chat is
     * opened as a P2P session with the fixed uid -4L, and the session type is keyed by the enum's
     * simple class name.
     */
    private void openCustomerService(View v) {
        String serviceId = KvStore.getString("serviceId", "YOUR_SERVICE_ACCOUNT_ID");
        String serviceTitle = KvStore.getString("serviceTitle", "客服");
        Intent intent = new Intent(activity, ChatMessageActivity.class);
        intent.putExtra("sessionId", serviceId);
        intent.putExtra("name", serviceTitle);
        intent.putExtra("uid", -4L);
        intent.putExtra(SessionTypeEnum.class.getSimpleName(), SessionTypeEnum.P2P);
        activity.startActivity(intent);
    }

    /**
     * Worked example: for the title "Your code <color>AB12</color>", start is 10 and end is 21, so
     * substring(17, 21) gives "AB12". With neither tag present, both indexOf calls return -1,
     * substring throws, and the whole title is copied. An empty title does nothing and shows no
     * toast.
     */
    private void copyCode(View v) {
        String strContent = boundAttachment.getTitle();
        String strCode = strContent;
        if (!TextUtils.isEmpty(strCode)) {
            // The code is the text between <color> and </color>; fall back to the whole title
            try {
                int start = strContent.indexOf("<color>");
                int end = strContent.indexOf("</color>");
                strCode = strContent.substring(start + "<color>".length(), end);
            } catch (Exception e) {
                strCode = strContent;
            }
            try {
                // 剪贴到剪贴板
                ClipboardManager service1 = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("code", strCode);
                service1.setPrimaryClip(clipData);

                ToastHelper.showShortToast(activity, App.getInstance().getString(R.string.copied_clipboard));
            } catch (Exception e) {
                ToastHelper.showShortToast(activity, App.getInstance().getString(R.string.copy_fail));
            }
        }
    }

    private void openMemberCenter(View v) {
        Intent intent = new Intent(activity, MemberCenterActivity.class);
        intent.putExtra("eventCode", 3);
        activity.startActivity(intent);
    }

    /**
     * Builds the same customer-service chat intent as openCustomerService. It is wired to the
     * tvIntent label of action type 10610.
     */
    private void openCustomerServiceChat(View v) {
        String serviceId = KvStore.getString("serviceId", "YOUR_SERVICE_ACCOUNT_ID");
        String serviceTitle = KvStore.getString("serviceTitle", "客服");
        Intent intent = new Intent(activity, ChatMessageActivity.class);
        intent.putExtra("sessionId", serviceId);
        intent.putExtra("name", serviceTitle);
        intent.putExtra("uid", -4L);
        intent.putExtra(SessionTypeEnum.class.getSimpleName(), SessionTypeEnum.P2P);
        activity.startActivity(intent);
    }

    /**
     * The post id from the currently bound attachment is passed as "plazaId" after
     * Integer.valueOf.
     */
    private void openDynamicDetail(View v) {
        Intent intent = new Intent(activity, DynamicDetailActivity.class);
        intent.putExtra("plazaId", Integer.valueOf(boundAttachment.getPostId()));
        activity.startActivity(intent);
    }

    private void openDynamicDetailAlt(View v) {
        Intent intent = new Intent(activity, DynamicDetailActivity.class);
        intent.putExtra("plazaId", Integer.valueOf(boundAttachment.getPostId()));
        activity.startActivity(intent);
    }

    private void openVerify(View v) {
        Intent intent = new Intent(activity, VerifyActivity.class);
        intent.putExtra("eventCode", 3);
        activity.startActivity(intent);
    }

    /**
     * Launches the wallet with argument 3, the same value the 10104/10105 row tap uses.
     */
    private void openWallet(View v) {
        MaleWalletActivity.launch(activity, 3);
    }

    /**
     * Used as a listener purely to make a view clickable with no effect, overriding an earlier
     * handler.
     */
    public static void noopClick(View view) {

    }

    public static void noop(View view) {

    }

    /**
     * Implemented by the row's owner. This holder calls it only when the appeal dialog is
     * confirmed, passing the attachment bound at that moment.
     */
    public interface OnActionListener {
        void onAction(SystemMessageAttachment data);
    }
}
