/*
 * Binds the parts shared by every chat message row: the time header, whether the row sits on the
 * left or right, the avatar, and the sending status for outgoing messages. Type-specific content
 * is added by subclasses, which inflate their own view into flContent in their constructor. In
 * their bind override they call super.bind first, then read message and position. The holder keeps
 * the message, position, activity and adapter as public state so subclasses and click lambdas can
 * use them. The sender's user info is cached per holder across rebinds.
 */
package com.evvofen.yumeng.message.chat.holder;

import app.chat.util.TimeFormatter;
import app.citydb.CityForestStore;
import app.im.helper.NimHelper;
import app.util.ImageLoader;
import app.util.KvStore;
import app.util.UrlUtils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.PersonalDetailsActivity;
import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.message.chat.ChatMessageAdapter;
import com.evvofen.yumeng.message.chat.activity.ChatMessageActivity;
import com.evvofen.yumeng.message.chat.conversation.ChatConversationFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

/**
 * ChatMessageDefaultViewHolder,负责所有类型消息的公共显示，类型的处理都交给了其子类实现
 */

public class ChatMessageDefaultViewHolder extends RecyclerView.ViewHolder {
    /**
     * Taken from the adapter in the constructor; used as the Context for colours and navigation,
     * and read for thirdUserFlag and lastInboundIndex when deciding the read status.
     */
    public ChatMessageActivity activity;
    public ChatMessageAdapter adapter;
    /**
     * Adapter position of the row currently bound; updateStatus compares it against
     * activity.lastInboundIndex.
     */
    public int position;
    public IMMessage message;
    /**
     * Looked up once per holder in the constructor; may be null, in which case outgoing rows keep
     * whatever avatar was last loaded into ivEndAvatar.
     */
    public UserInfo selfUserInfo;
    /**
     * Null until the first fetch for an incoming message returns; once set, later binds of this
     * holder reuse it instead of fetching again.
     */
    public NimUserInfo remoteUserInfo;

    @BindView(R.id.tv_time)
    public TextView tvTime;//时间戳
    @BindView(R.id.iv_start_avatar)
    public ImageView ivStartAvatar; //左边头像
    @BindView(R.id.iv_end_avatar)
    public ImageView ivEndAvatar;//右边头像
    @BindView(R.id.progress)
    public ProgressBar progress;//消息发送进度条
    @BindView(R.id.iv_failed)
    public ImageView ivFailed;//消息发送失败图标
    @BindView(R.id.tv_status)
    public TextView tvStatus;//消息状态
    @BindView(R.id.fl_content)
    public FrameLayout flContent; //消息内容体
    @BindView(R.id.ll_body)
    public LinearLayout llBody;

    public ChatMessageDefaultViewHolder(@NonNull View itemView,ChatMessageAdapter adapter) {
        super(itemView);
        this.adapter=adapter;
        this.activity=adapter.getActivity();
        //绑定控件
        ButterKnife.bind(this,itemView);
        // The current user's id is read from KvStore under "uid", defaulting to 0L when absent.
        selfUserInfo = CityForestStore.getInstance().findUserInfo(KvStore.getLong("uid",0L));
    }

    //判断消息方向，是否为接收到的消息
    public boolean isIncoming(){
        return message.getDirect()== MsgDirectionEnum.In;
    }

    //判断并且更新时间显示
    public final void updateTime(){
        // The adapter decides which messages carry a time header; GONE rather than INVISIBLE so
        // unmarked rows reserve no space.
        if (adapter.isTimeMarked(message)){
            tvTime.setVisibility(View.VISIBLE);
            final String time= TimeFormatter.formatChatTime(message.getTime(),false);
            tvTime.setText(time);
        }else {
            tvTime.setVisibility(View.GONE);
        }
    }

    //关于发送状态的判断
    private void updateStatus(){
            // Only outgoing messages reach this switch, because bind calls it only in the sent
            // branch.
            final MsgStatusEnum status=message.getStatus();
            switch (status){
                case fail:
                    progress.setVisibility(View.GONE);
                    ivFailed.setVisibility(View.VISIBLE);
                    // Re-registered on every bind because holders are recycled; a click forwards
                    // the current message to the adapter's listener through onFailedClick.
                    ivFailed.setOnClickListener(v->onFailedClick(v));
                    break;
                case sending:
                    progress.setVisibility(View.VISIBLE);
                    ivFailed.setVisibility(View.GONE);
                    break;
                case success:
                    tvStatus.setVisibility(View.VISIBLE);
                    progress.setVisibility(View.GONE);
                    ivFailed.setVisibility(View.GONE);
                    // Either condition marks the message read. For example, with thirdUserFlag 1
                    // and lastInboundIndex 10, rows at positions 0 to 10 show read even if
                    // isRemoteRead() is false, while position 11 falls through to the remote-read
                    // check.
                    if (activity.thirdUserFlag == 1 && activity.lastInboundIndex >= position) { //已读
                        tvStatus.setText(R.string.chat_status_read);
                        tvStatus.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
                    } else if (message.isRemoteRead()) { //已读  判断是否是对方已读
                        tvStatus.setText(R.string.chat_status_read);
                        tvStatus.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
                    } else {//未读
                        tvStatus.setText(R.string.chat_status_unread);
                        tvStatus.setTextColor(ContextCompat.getColor(activity, R.color.green_02C25D));
                    }
                    break;
                case draft:
                case read:
                case unread:
                default:
                    progress.setVisibility(View.GONE);
                    ivFailed.setVisibility(View.GONE);
                    break;
            }
        }

    //接收的消息只需要判断头像以及布局即可
    public void layoutAsReceived(){
        ivStartAvatar.setVisibility(View.VISIBLE);
        ivEndAvatar.setVisibility(View.INVISIBLE);

        //对齐消息内容的方向
        RelativeLayout.LayoutParams paramsBody = (RelativeLayout.LayoutParams) llBody.getLayoutParams();
        // The opposite rule is removed first because a recycled holder may still carry it from a
        // previous outgoing binding; leaving both rules would pin the body to both edges.
        paramsBody.removeRule(RelativeLayout.ALIGN_PARENT_END);
        paramsBody.addRule(RelativeLayout.ALIGN_PARENT_START);

        //左右发送状态图标不显示
        tvStatus.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
        ivFailed.setVisibility(View.GONE);
    }
    //发送的消息的布局
    public void layoutAsSent(){
        ivStartAvatar.setVisibility(View.INVISIBLE);
        ivEndAvatar.setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams paramsBody=(RelativeLayout.LayoutParams)llBody.getLayoutParams();
        paramsBody.removeRule(RelativeLayout.ALIGN_PARENT_START);
        paramsBody.addRule(RelativeLayout.ALIGN_PARENT_END);

        // The progress bar and failure icon are left as they are here; updateStatus, called right
        // after in bind, sets them for the current status.
        tvStatus.setVisibility(View.GONE);
    }


    //绑定消息的公共部分，子类重写时需先调用
    public void bind(IMMessage message,int position){
        // The message and position must be stored before anything else, since isIncoming,
        // updateStatus and the click lambdas all read these fields.
        this.message=message;
        this.position=position;
        updateTime();
        //判断消息是不是接收消息
        if (isIncoming()){
            layoutAsReceived();
            //获取发送者信息并显示头像
            if (remoteUserInfo==null){
                // The fetch uses the session id as the other party's account; the callback stores
                // the result and binds the avatar only if it is non-null.
                NimHelper.fetchUserInfo2(message.getSessionId(),userInfo -> setUserInfo(userInfo));
            }else {
                bindAvatar(remoteUserInfo);
            }
        }else {
            layoutAsSent();
            if (selfUserInfo!=null){
                // Goes through loadImage, so the default-avatar substitution and OSS URL
                // conversion apply to the user's own avatar as well.
                loadImage(selfUserInfo.getAvatar(),ivEndAvatar);
            }
            updateStatus();
        }
    }

    //下载文件类附件
    public void downloadAttachment4(boolean isOrigin){
        // Only file-type attachments are requested; isOrigin is passed straight through to the
        // SDK's downloadAttachment.
        if (message.getAttachment()!=null){
            final MsgAttachment attachment=message.getAttachment();
            if (attachment instanceof FileAttachment){
                NIMClient.getService(MsgService.class).downloadAttachment(message,isOrigin);
            }
        }
    }

    private void setUserInfo(NimUserInfo userInfo){
        remoteUserInfo=userInfo;
        if (userInfo!=null){
            bindAvatar(userInfo);
        }
    }

    private void onAvatarClick(NimUserInfo userInfo,int uid,View v){
        if (activity==null){
            return;
        }
        // Opens the profile screen with the remote user's avatar, name and parsed uid; the
        // remaining arguments are fixed values passed as they stand.
        PersonalDetailsActivity.startForResult(activity,userInfo.getAvatar(),userInfo.getName(),uid,3,false,-1,50);
    }

    public final void bindAvatar(final NimUserInfo userInfo){
        loadImage(userInfo.getAvatar(),ivStartAvatar);
        // When NimHelper.getUid yields 0 no click listener is set, so a listener from an earlier
        // binding of this recycled view stays in place.
        int uid = NimHelper.getUid(userInfo);
        if (uid!=0){
            ivStartAvatar.setOnClickListener(v -> onAvatarClick(userInfo,uid,v));
        }
    }

    private void onFailedClick(View v){
        final ChatMessageAdapter.ChatMessageActionListener listener =adapter.getListener();
        if (listener!=null){
            listener.onStatusClick(message);
        }
    }

    public final void loadImage(String url, ImageView into){
        for (String avatar:ChatConversationFragment.defaultAvatars){
            // A URL that matches one of the default avatars is replaced by avatarBaseUrl before
            // toOssUrl converts it; a null URL matches none.
            if (avatar.equals(url)){
                url=ChatConversationFragment.avatarBaseUrl;
                break;
            }
        }
        // The Glide request is tied to the application instance rather than to the activity, and
        // uses the shared default avatar options.
        Glide.with(App.getInstance()).load(UrlUtils.toOssUrl(url)).apply(ImageLoader.defaultAvatarOptions()).into(into);
    }

    public void setViewsSize(int width, int height, View... views) {
        for (View v: views) {
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            lp.width = width;
            lp.height = height;
            // Reassigning the params after changing them makes the view request a new layout with
            // the new size.
            v.setLayoutParams(lp);
        }
    }

    public final void setGravity(View view, int gravity) {
        // The view's parent must be a FrameLayout, or this cast throws a ClassCastException; the
        // params object is changed in place.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.gravity = gravity;
    }
}
