/*
 * Shows each comment of a post or appointment discussion as a list row and handles the taps on it.
 * convert builds one spannable line per comment. A top-level comment is just its content; a reply
 * is an answer label, the replied-to nickname and then the content. Tapping the nickname goes to
 * onUserClick, and tapping the content goes to checkPermission. The handlers compare the tapped
 * user's uid and gender with currentUser, then show a toast, gate on VIP or verification, open the
 * personal page, or open a bottom menu that leads to deleteComment or showReplyDialog. Both
 * network calls add their Disposable to the shared requestHandler, and on ret 0 they call the
 * optional RefreshListener so the owner can reload the list.
 */
package com.evvofen.yumeng.adapter;

import app.util.ColorTextUtils;
import app.util.ImageLoader;
import app.util.KvStore;
import app.util.StringUtils;
import app.util.ToastHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import errors.ErrorHandler;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.api.ApiService;
import app.chat.util.TimeFormatter;
import config.UserConfig;

import com.bumptech.glide.Glide;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.DynamicDetailActivity;
import com.evvofen.yumeng.activity.PersonalDetailsActivity;
import com.evvofen.yumeng.bean.CommentListBean;
import com.evvofen.yumeng.bean.ResultObject;
import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.widget.CircleImageView;
import com.evvofen.yumeng.widget.InputTextMsgDialog;
import com.evvofen.yumeng.widget.VerifyDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * 发起预约 -> 话题讨论
 */
public class AppointmentDiscussAdapter extends BaseQuickAdapter<CommentListBean,BaseViewHolder> {
    /**
     * Created lazily by checkPermission on first need and kept here, so later taps show the same
     * dialog instance.
     */
    public VerifyDialog verifyDialog;
    /**
     * Besides choosing which buttons the comment menu shows, type 3 turns into the flag value 1
     * sent by both deleteComment and showReplyDialog; every other type sends 0.
     */
    public int type;//1、动态  2、发起预约 3 预约报名
    public Activity activity;
    public int dynamicId;
    public CompositeDisposable requestHandler;
    /**
     * Holds the same list reference the constructor passes to the base adapter, not a separate
     * copy made here.
     */
    public List<CommentListBean> comments=new ArrayList<>();
    /**
     * One gold span instance, resolved in the constructor, is laid over the replied-to nickname in
     * every reply row.
     */
    public ForegroundColorSpan highlightSpan;
    /**
     * Optional; when null, successful calls only toast and the list is not refreshed from here.
     */
    public RefreshListener listener;//刷新listener
    /**
     * Every click handler dereferences this without a null check, so it has to be set before any
     * row is tapped; setCurrentUser replaces it.
     */
    public UserInfo currentUser;//当前用户信息
    public final int sourceType;//0->评论所在的动态页面. 1->评论所在的 通知页面内

    /**
     * The activity is used at once to resolve the highlight colour, and later for Glide, resources
     * and dialogs, so it has to be non-null here.
     */
    public AppointmentDiscussAdapter(Activity activity, int layoutResId, List<CommentListBean> list, int dynamicId, CompositeDisposable requestHandler, int type, UserInfo currentUser, int sourceType) {
        super(layoutResId, list);
        this.activity = activity;
        this.comments=list;
        this.dynamicId = dynamicId;
        this.requestHandler = requestHandler;
        this.type = type;
        this.currentUser = currentUser;
        this.sourceType = sourceType;
        highlightSpan = new ForegroundColorSpan(ContextCompat.getColor(this.activity, R.color.color_CEAA61));
    }

    @Override
    public void convert(final BaseViewHolder helper, final CommentListBean bean) {
        CircleImageView imageView = helper.getView(R.id.civ_head);
        // Both getUserInfo and getBUserInfo are dereferenced without checks in this method, so
        // each bean needs both objects present.
        Glide.with(activity)
                .load(bean.getUserInfo().getAvatar())
                .apply(ImageLoader.defaultAvatarOptions())
                .into(imageView);
        helper.<TextView>getView(R.id.tv_nickname).setText(bean.getUserInfo().getNickname());
        // createTime is in seconds; multiplying by the long literal makes the product a long, so
        // 1,700,000,000 s becomes 1,700,000,000,000 ms without passing through int range.
        helper.<TextView>getView(R.id.tv_time_info).setText(TimeFormatter.formatTimestamp(bean.getCreateTime()*1000l));
        // Tapping the avatar/name block behaves exactly like tapping the nickname inside a reply.
        helper.<FrameLayout>getView(R.id.fl_user_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onUserClick(bean);
            }
        });
        final TextView textView = helper.getView(R.id.tv_comment_content);
        // LinkMovementMethod paints a tapped ClickableSpan with the highlight colour; making it
        // transparent stops the row flashing when a span is pressed.
        textView.setHighlightColor(ContextCompat.getColor(activity, android.R.color.transparent));// 设置背景为透明
        // Bound to the replied-to nickname range of a reply; all three spans turn off underlining
        // so the text keeps its plain look.
        ClickableSpan close = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                onUserClick(bean);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan otherSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
               showUserDetail(bean);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        // Covers the comment content, so a tap there runs the VIP/verification gate before the
        // action menu can open.
        ClickableSpan otherSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                checkPermission(bean, helper);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        SpannableStringBuilder builder = new SpannableStringBuilder();
        // An empty replied-to nickname marks a top-level comment; in that case the whole text
        // becomes one range that goes to checkPermission.
        if (TextUtils.isEmpty(bean.getBUserInfo().getNickname())) {
            builder.append("");
            builder.append(bean.getContent());
            builder.setSpan(highlightSpan, 0, 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(otherSpan1, 0, 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(otherSpan2, 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            builder.append("");
            String answerStr = activity.getResources().getString(R.string.answer) + " ";
            builder.append(answerStr);
            String s = StringUtils.buildColoredText(bean.getBUserInfo().getNickname()) + ": ";
            builder.append(s);
            builder.append(bean.getContent());
            // The offsets come from string lengths: with an answer label of five characters plus
            // the space (6) and s of length 5, indexRe is 6 and indexNickname is 11, so characters
            // 6 to 10 are highlighted and route to onUserClick.
            int indexRe = 0 + answerStr.length();
            int indexNickname = 0 + indexRe + s.length();
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_44E1CF)), 0, 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(highlightSpan, indexRe, indexNickname, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(otherSpan1, 0, 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(close, indexRe, indexNickname, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Everything after the nickname and colon, up to the end of the content, goes to
            // checkPermission.
            builder.setSpan(otherSpan2, indexNickname, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(builder);
        // Without this movement method the TextView would not dispatch taps to the ClickableSpans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The target depends on the row: a top-level comment acts on its author (getUserInfo), and a
     * reply acts on the user being replied to (getBUserInfo).
     */
    public final void onUserClick(CommentListBean bean){
        //点评论的人
        if (TextUtils.isEmpty(bean.getBUserInfo().getNickname())) {
            // The author is the current user: only a toast is shown, and no page is opened.
            if (bean.getUserInfo().getUid()==currentUser.getUid()){
                ToastHelper.showCenterToast(App.getInstance(), activity.getResources().getString(R.string.sorry_to_see_self_info));
            }else{
                //不是本人
                if (bean.getUserInfo().getGender()==currentUser.getGender()){
                    //同性
                    if(currentUser.getGender()==1){
                        //女同
                        ToastHelper.showCenterToast(App.getInstance(), activity.getResources().getString(R.string.sorry_to_see_other_ms_info));
                    }else{
                        // Gender 1 chooses the ms message; any other shared gender value falls
                        // through to the men message.
                        ToastHelper.showCenterToast(App.getInstance(), activity.getResources().getString(R.string.sorry_to_see_other_men_info));
                    }
                }else{
                 //异性跳页面
                    CommentListBean.UserInfoBean cUserInfo = bean.getUserInfo();
                    // Opposite gender opens the author's page directly, with no needVip check,
                    // unlike showUserDetail.
                    openPersonalDetail(cUserInfo.getUid(),cUserInfo.getAvatar(),cUserInfo.getNickname());
                }
            }
        }else{
            //是回复别人的评论
            if (bean.getBUserInfo().getUid()==currentUser.getUid()){
                // A reply aimed at the current user's own comment is ignored silently, with no
                // toast.
                return;
            }
            //不是本人
            if (bean.getBUserInfo().getGender()==currentUser.getGender()){
                //同性
                if(currentUser.getGender()==1){
                    ToastHelper.showCenterToast(App.getInstance(), activity.getResources().getString(R.string.sorry_to_see_other_ms_info));
                }else{
                    ToastHelper.showCenterToast(App.getInstance(), activity.getResources().getString(R.string.sorry_to_see_other_men_info));
                }
            }else{
                //异性跳页面
                CommentListBean.BUserInfoBean cUserInfo = bean.getBUserInfo();
                // The replied-to user's uid, avatar and nickname are passed, not the comment
                // author's.
                openPersonalDetail(cUserInfo.getUid(),cUserInfo.getAvatar(),cUserInfo.getNickname());
            }
        }

    }


    /**
     * Gender is compared before uid, so tapping oneself lands in the same-gender branch and gets
     * the self toast.
     */
    public final void showUserDetail(CommentListBean bean) {
        if (bean.getUserInfo().getGender()==currentUser.getGender()){
            //同性
            if (bean.getUserInfo().getUid()==currentUser.getUid()){
                ToastHelper.showCenterToast(App.getInstance(), activity.getResources().getString(R.string.sorry_to_see_self_info));
            }else{
                if (currentUser.getGender() == 1) {
                    ToastHelper.showCenterToast(App.getInstance(), activity.getResources().getString(R.string.sorry_to_see_other_ms_info));
                } else {
                    ToastHelper.showCenterToast(App.getInstance(), activity.getResources().getString(R.string.sorry_to_see_other_men_info));
                }
            }
        }else{
            // When the flag is on, an opposite-gender tap only opens the VIP dialog, and only if
            // the host is a DynamicDetailActivity; in any other host nothing happens.
            if (UserConfig.needVip){
                //异性需要VIP
                if (activity instanceof DynamicDetailActivity) {
                    ((DynamicDetailActivity) activity).showVipDialog();
                }
                return;
            }
            CommentListBean.UserInfoBean cUserInfo = bean.getUserInfo();
            openPersonalDetail(cUserInfo.getUid(),cUserInfo.getAvatar(),cUserInfo.getNickname());
        }
    }

    /**
     * Gender 0 without VIP gets the pay dialog (only inside DynamicDetailActivity). Gender 1 with
     * any verifyStatus other than 2 gets the verify dialog. Every other user, including gender
     * values outside 0 and 1, reaches the menu.
     */
    public final void checkPermission(CommentListBean bean, BaseViewHolder helper) {
        //1、判断性别
        //2、女性未认证
        //3、当前用户点击的
        //3、男性未vip
        if (currentUser.getGender() == 0 &&
                currentUser.getIsVip() == 0) {
            //0-->male---没有vip
            if (activity instanceof DynamicDetailActivity) {
                ((DynamicDetailActivity) activity).showCommentPayDialog();
            }
        } else if (currentUser.getGender() == 1 &&
                currentUser.getVerifyStatus() != 2) {
            //1-->female---没有认证
            if (verifyDialog == null) {
                verifyDialog = new VerifyDialog(activity,9);
            }
            verifyDialog.show();
        } else {
            //断当前的评论是用户自己发起的还是其他人发起的
            showCommentMenu(bean, helper);
        }
    }

    /**
     * Builds a fresh bottom-anchored dialog on each call; the delete and reply buttons both
     * dismiss it after starting their action.
     */
    public final void showCommentMenu(final CommentListBean bean, final BaseViewHolder helper) {
        View menuView = View.inflate(activity, R.layout.dialog_comment_edit, null);
        final Dialog dialog = new Dialog(activity, R.style.CommonDialogTheme);
        dialog.setContentView(menuView);
        Window dialogWindow = dialog.getWindow();
        // The window has to exist before layout, gravity and animation are set; MATCH_PARENT with
        // BOTTOM makes it a full-width sheet.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.main_menu_anim_style);   // 添加弹出动画
        dialog.show();

        TextView wechatGive = menuView.findViewById(R.id.dialog_comment_edit_delete);
        View delete_view = menuView.findViewById(R.id.dialog_comment_edit_delete_view);
        TextView wechatContact = menuView.findViewById(R.id.dialog_comment_edit_reply);
        View reply_view = menuView.findViewById(R.id.dialog_comment_edit_reply_view);

        // For type 1, delete is always shown and reply is hidden on one's own comment. For type 2,
        // one's own comment shows only delete and others' show only reply. For any other type,
        // including 3, visibility stays as inflated.
        if (type==1){
            // Ownership compares the comment author with the uid kept in KvStore, read as a long
            // and cast to int, not with currentUser.
            if (bean.getUserInfo().getUid()==(int) KvStore.getLong("uid",0L)){
                wechatGive.setVisibility(View.VISIBLE);
                delete_view.setVisibility(View.VISIBLE);
                wechatContact.setVisibility(View.GONE);
                reply_view.setVisibility(View.GONE);
            }else{
                wechatGive.setVisibility(View.VISIBLE);
                delete_view.setVisibility(View.VISIBLE);
                wechatContact.setVisibility(View.VISIBLE);
                reply_view.setVisibility(View.VISIBLE);
            }
        }else if (type==2){
            if(bean.getUserInfo().getUid()==(int) KvStore.getLong("uid",0L)){
                wechatGive.setVisibility(View.VISIBLE);
                delete_view.setVisibility(View.VISIBLE);
                wechatContact.setVisibility(View.GONE);
                reply_view.setVisibility(View.GONE);
            }else{
                wechatGive.setVisibility(View.GONE);
                delete_view.setVisibility(View.GONE);
                wechatContact.setVisibility(View.VISIBLE);
                reply_view.setVisibility(View.VISIBLE);
            }
        }
        wechatGive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteComment(bean);
                dialog.dismiss();
            }
        });
        wechatContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReplyDialog(bean);
                dialog.dismiss();
            }
        });
        menuView.findViewById(R.id.dialog_comment_edit_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Does nothing when no activity is held; otherwise it passes the avatar, nickname and uid on
     * to PersonalDetailsActivity.startDefault.
     */
    public final void openPersonalDetail(int uid, final String avatar, final String nickname) {
         if (activity==null){
             return;
         }
        PersonalDetailsActivity.startDefault(activity, avatar, nickname,uid,7);
    }

    public final void deleteComment(final CommentListBean bean) {
        // Sends the post id, the comment id and the type flag. On ret 0 it refreshes and shows the
        // delete-success text; any other ret shows the server message.
        Disposable disposable = ApiService.getInstance().submitCommentLike(dynamicId,bean.getCommentId(),type==3?1:0).subscribe(new Consumer<ResultObject>() {
            @Override
            public void accept(ResultObject i) throws Exception {
                if (i.getRet()==0){
                    if (listener!=null){
                        listener.onRefresh();
                    }
                    ToastHelper.showShortToast(App.getInstance(), activity.getResources().getString(R.string.delete_success));
                }else{
                    ToastHelper.showShortToast(App.getInstance(), i.getMsg());
                }
            }
        }, new ErrorHandler("/n3/yjvmv/skllcfz-wcj"){
            @Override
            public void showError(ForestException e) {
                super.showError(e);
                ToastHelper.showShortToast(App.getInstance(), e.getMessage());
            }
        });
       // Adding to the shared container lets its owner dispose the pending call together with its
       // other requests.
       requestHandler.add(disposable);
    }


    /**
     * 提交评论
     */
    public final void showReplyDialog(final CommentListBean bean) {
        // A new input dialog is created on each call and dismissed only after a send passes the
        // content check.
        InputTextMsgDialog inputDialog = new InputTextMsgDialog(activity, R.style.dialog_center);
        inputDialog.show();
        inputDialog.setListener(new InputTextMsgDialog.OnSendListener() {
            @Override
            public void onSend(String inputText) {
                // When this check returns true, the send is dropped and the dialog stays open with
                // the typed text.
                if (ColorTextUtils.isSupported(activity, inputText, activity.getString(R.string.publish_error_illegal))) {
                    return;
                }
                // The reply is addressed to the comment's author uid, together with the post id
                // and the same type flag as deleteComment.
                Disposable disposable = ApiService.getInstance().submitLikeWithContent(dynamicId, inputText, bean.getUserInfo().getUid(),type==3?1:0)
                        .subscribe(new Consumer<ResultObject>() {
                            @Override
                            public void accept(ResultObject likeBean) throws Exception {
                                if (likeBean.getRet()==0){
                                    if (listener!=null){
                                        listener.onRefresh();
                                    }
                                }else{
                                    ToastHelper.showShortToast(App.getInstance(), likeBean.getMsg());
                                }
                            }
                        }, new ErrorHandler("/n3/yjvmv/skllcfz") {
                            @Override
                            public void showError(ForestException e) {
                                super.showError(e);
                                ToastHelper.showShortToast(App.getInstance(), e.getMessage());
                            }
                        });
                requestHandler.add(disposable);
                // The dialog closes as soon as the request is subscribed, before the result
                // arrives.
                inputDialog.dismiss();
            }
        });
    }

    /**
     * Later taps use the new user; rows that are already bound don't need rebinding, because
     * handlers read the field at click time.
     */
    public void setCurrentUser(UserInfo currentUser) {
        this.currentUser = currentUser;
    }

    public interface RefreshListener {
        void onRefresh();
    }

    /**
     * Returns this so the listener can be set in the same expression that creates the adapter.
     */
    public AppointmentDiscussAdapter setListener(RefreshListener listener) {
        this.listener = listener;
        return this;
    }
}
