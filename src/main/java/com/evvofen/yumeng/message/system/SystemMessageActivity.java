/*
 * Lists the system-message attachments of one type for one messaging session. Pages come from the
 * server for types 102 and 105, and otherwise from local history in batches of up to 20 messages
 * older than an anchor. Live messages arrive through an observer and are appended after those
 * pages. Scrolling until the last item is fully visible starts the next load while `loading` is
 * false. Tapping an item's action asks for storage permission, opens an image picker with request
 * code 1, uploads the chosen images and submits an appeal for the remembered `attachment`.
 */
package com.evvofen.yumeng.message.system;

import app.api.ApiService;
import app.api.GlideImageEngine;
import app.api.OssUploadManager;
import app.api.UploadListener;
import app.ui.callback.ResultCallback;
import app.chat.util.SystemMsgHelper;
import errors.ErrorHandler;
import io.reactivex.functions.Consumer;
import app.im.helper.NimHelper;
import listener.PermissionCallback;
import permission.PermissionUtils;
import app.core.PermissionRequester;
import app.core.PermissionType;
import app.ui.UploadProgressDialog;
import app.util.FileUtils2;
import app.util.PictureSelectorConfig;
import app.util.ToastHelper;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.BaseActivity;
import com.evvofen.yumeng.bean.OSSImageBean;
import com.evvofen.yumeng.bean.ResultObject;
import com.evvofen.yumeng.bean.UploadFileType;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.message.chat.attachment.SystemMessageAttachment;
import com.evvofen.yumeng.widget.PermissionSettingDialog;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SystemMessageActivity extends BaseActivity {

    @BindView(R.id.iv_image)
    public ImageView ivImage;
    @BindView(R.id.txt_title)
    public TextView txtTitle;
    @BindView(R.id.btn_right)
    public TextView btnRight;
    @BindView(R.id.rv_message)
    public RecyclerView rvMessage;

    @BindView(R.id.empty_view)
    public View emptyView;
    @BindView(R.id.iv_empty)
    public ImageView mIvEmpty;

    /**
     * Session identity read from the launch intent; used to filter incoming and history messages
     * and to mark the session as the chatting account while resumed.
     */
    public SessionTypeEnum sessionType;
    public String sessionId;

    public SystemMessageAdapter adapter;

    /**
     * Read from the "type" extra, defaulting to 106; it picks the title, whether pages come from
     * the server, and which attachments are kept.
     */
    public int messageType;
    /**
     * Server page number, starting at 1 and advanced only after a non-empty page, so a failed
     * request retries the same page.
     */
    public int page = 1;
    /**
     * Set to the msgId of the last attachment in each non-empty server page.
     */
    public int lastMsgId = 0;
    //消息加载
    public boolean loading = false;
    /**
     * The attachment whose action was tapped last; the upload callback reads its msgId and type
     * for the appeal and changes its action type on success.
     */
    public SystemMessageAttachment attachment;
    /**
     * Anchor for the next local history query. It moves to the oldest matching message of a history
     * batch, or to the oldest message of the batch when none matches.
     */
    public IMMessage lastMessage;


    /**
     * Null until registerMessageObserver runs; kept so onDestroy can unregister the same observer
     * instance.
     */
    @Nullable
    public Observer<List<IMMessage>> messageObserver;

    /**
     * Kept as a field so the scroll listener can ask for the last completely visible position.
     */
    public LinearLayoutManager layoutManager;

    /**
     * Assigns the observer field and registers it in one expression; the `true` argument
     * registers, and onDestroy passes `false` with the same reference.
     */
    public final void registerMessageObserver() {
        //注册接收消息监听
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageObserver = messages -> {
            SystemMessageActivity.this.onMessagesReceived(messages);
        }, true);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // While this screen is in the foreground the SDK is told this session is being viewed;
        // onPause resets it to none.
        NIMClient.getService(MsgService.class).setChattingAccount(sessionId, this.sessionType);
    }

    @Override
    public void onPause() {
        super.onPause();
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE,
                this.sessionType);
    }

    @Override
    public void onDestroy() {
        // Unregisters with the stored observer before the activity is torn down so incoming
        // messages stop reaching this instance.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messageObserver, false);
        super.onDestroy();
    }

    /**
     * Live messages are appended with isHistoryMessage false, so they never move the history
     * anchor.
     */
    private void onMessagesReceived(List<IMMessage> messages) {
        if (messages == null) {
            return;
        }
        addSystemMessages(messages, false);
        updateEmptyView();
    }

    /**
     * Shows the empty placeholder instead of the list whenever the adapter holds no items; called
     * after every load and after each batch of live messages.
     */
    public final void updateEmptyView() {
        if (adapter.getItemCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            rvMessage.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            rvMessage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be inflated and bound before any bound field is touched below.
        setContentView(View.inflate(this, R.layout.system_message_activity, null));
        ButterKnife.bind(this);

        mIvEmpty.setImageResource(R.mipmap.system_message_empty);
        Intent intent = getIntent();
        sessionId = intent.getStringExtra("sessionId");
        messageType = intent.getIntExtra("type", 106);
        // The session type extra is keyed by the enum's simple class name.
        sessionType = (SessionTypeEnum) intent.getSerializableExtra(SessionTypeEnum.class.getSimpleName());
        txtTitle.setText(SystemMsgHelper.getSystemMsgTitle(messageType));

        // The adapter must exist before the observer is registered and the first load runs, since
        // both append to it.
        initRecyclerView();
        registerMessageObserver();
        loadMessages();
    }

    public final void loadMessages() {
        // Set before the request so the scroll listener cannot start a second load; each callback
        // path clears it again.
        loading = true;
        // these two types are loaded from the server, the others from the local message history
        if (messageType == 102 || messageType == 105) {
            loadFromServer(lastMsgId, -1);
        } else {
            // On the first history query no anchor exists yet, so an empty message for the session
            // with time 0 is used; later queries use the anchor that addSystemMessages leaves
            // behind.
            if (lastMessage == null) {
                lastMessage = MessageBuilder.createEmptyMessage(sessionId, sessionType, 0L);
            }
            // Asks for up to 20 messages older than the anchor; the result code and any exception
            // are ignored.
            NIMClient.getService(MsgService.class).queryMessageListEx(lastMessage, QueryDirectionEnum.QUERY_OLD, 20, true)
                    .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {

                        @Override
                        public void onResult(int code, List<IMMessage> messages, Throwable exception) {
                            loading = false;
                            // A null result becomes an empty list so the empty view is still
                            // refreshed and the anchor stays where it was.
                            if (messages == null) {
                                messages = new ArrayList<>();
                            }
                            addSystemMessages(messages, true);
                            updateEmptyView();
                        }
                    });
        }
    }

    /**
     * The request uses only the message type and the current page; it shows a tip dialog that the
     * success and error paths both dismiss.
     */
    public final void loadFromServer(int startId, int maxCount) {
        showTip("");
        disposable.add(
                ApiService.getInstance().fetchSystemMessages(messageType, page).subscribe(new LoadMessagesCallback(), new ErrorHandler("/n3/ldg/jbdz") {
                    @Override
                    public void showError(ForestException e) {
                        // On failure loading is cleared and page is left unchanged, so the next
                        // scroll to the end repeats this page.
                        e.printStackTrace();
                        loading = false;
                        dismissTipDialog();
                    }
                })
        );
    }


    /**
     * Handles a successful server page: a non-empty page is appended in server order and advances
     * page, while an empty page leaves loading true so the scroll listener stops requesting more.
     */
    public class LoadMessagesCallback implements Consumer<List<SystemMessageAttachment>> {

        @Override
        public void accept(List<SystemMessageAttachment> messageAttachments) {
            loading = false;
            dismissTipDialog();
            // A null page returns with loading already cleared, but without refreshing the empty
            // view.
            if (messageAttachments == null) {
                return;
            }
            if (!messageAttachments.isEmpty()) {
                page++;
                lastMsgId = messageAttachments.get(messageAttachments.size() - 1).getMsgId();
                adapter.addAttachments(messageAttachments);
            } else {
                // nothing more to load
                loading = true;
            }
            updateEmptyView();
        }
    }

    /**
     * Keeps only messages of this session whose attachment is a SystemMessageAttachment with the
     * screen's type. Each match is inserted at index 0, so a batch A, B, C that all match is
     * appended as C, B, A. For history batches the anchor becomes the first matching message in
     * iteration order, or messages.get(0) when nothing matches; an empty batch leaves the anchor
     * unchanged.
     */
    public final void addSystemMessages(List<IMMessage> messages, boolean isHistoryMessage) {
        boolean isFirst = true;
        List<SystemMessageAttachment> attachments = new ArrayList<>();
        for (IMMessage message : messages) {
            if (isSameSession(message)) {
                MsgAttachment attachment = message.getAttachment();
                if (attachment instanceof SystemMessageAttachment) {
                    SystemMessageAttachment systemMessageAttachment = (SystemMessageAttachment) attachment;
                    int type = systemMessageAttachment.getType();
                    systemMessageAttachment.getActionType();
                    if (type == messageType) {
                        attachments.add(0, systemMessageAttachment);
                        if (isHistoryMessage && isFirst) {
                            lastMessage = message;
                            isFirst = false;
                        }
                    }
                }
            }
        }
        // Moving the anchor even when no message matches keeps the next query from returning the
        // same batch.
        if (isHistoryMessage && isFirst && !messages.isEmpty()) {
            lastMessage = messages.get(0);
        }
        if (!attachments.isEmpty()) {
            adapter.addAttachments(attachments);
        }
    }

    /**
     * A message with a null session id never matches.
     */
    public final boolean isSameSession(IMMessage message) {
        return message.getSessionType() == sessionType && message.getSessionId() != null && message.getSessionId()
                .equals(sessionId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one openImagePicker passes to forResult.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            uploadSelectedImages(data);
        }
    }

    /**
     * Converts each picked item to a usable path, shows the progress dialog and uploads the files
     * as appeal images; results come back through ImageUploadCallback.
     */
    public final void uploadSelectedImages(Intent data) {
        List<LocalMedia> selectedList = PictureSelector.obtainSelectorList(data);
        List<String> files = new ArrayList<>(selectedList.size());
        for (LocalMedia localMedia : selectedList) {
            files.add(FileUtils2.getAvailablePath(localMedia));
        }
        showProgressDialog();
        OssUploadManager.getInstance(new ImageUploadCallback(SystemMessageActivity.this)).uploadFiles(UploadFileType.APPEAL, files);
    }

    public final void initRecyclerView() {
        // Item actions from the adapter call selectAttachmentImages with the tapped attachment.
        adapter = new SystemMessageAdapter(this, this::selectAttachmentImages);
        rvMessage.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(this);
        rvMessage.setLayoutManager(layoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = getDrawable(R.drawable.shape_diviver);
        // The custom divider drawable is applied only when it resolves; otherwise the decoration
        // keeps its default.
        if (drawable != null) {
            decoration.setDrawable(drawable);
        }
        rvMessage.addItemDecoration(decoration);
        rvMessage.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // For example with 20 items, once position 19 is fully visible and no load is
                // running, the next page or history batch is requested.
                if (layoutManager.findLastCompletelyVisibleItemPosition() == (adapter.getItemCount() - 1)) {
                    if (!loading) {
                        loadMessages();
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * Stores the attachment first so the later upload callback knows which message the appeal is
     * for. Nothing happens if the activity is already destroyed.
     */
    public final void selectAttachmentImages(SystemMessageAttachment attachment) {
        this.attachment = attachment;
        if (!NimHelper.isActivityDestroyed(this)) {
            PermissionRequester.getInstance().requestPermission(this, SystemMessageActivity.class.getName(), new PermissionCallback() {

                public PermissionSettingDialog settingDialog;

                @Override
                public void onDenied(List<String> notGrantedPermissions, boolean doNotAskAgain) {
                    // The settings dialog is shown only if some requested permission is still not
                    // granted, and is created once and reused on later denials.
                    if (PermissionUtils.activityAnyNotGrantedList(SystemMessageActivity.this, notGrantedPermissions)) {
                        if (settingDialog == null) {
                            settingDialog = new PermissionSettingDialog(SystemMessageActivity.this);
                            settingDialog.setContentText(SystemMessageActivity.this.getString(R.string.permission_setting_storage_tip));
                            settingDialog.setListener(new ResultCallback() {
                                @Override
                                public void onItemSelected(int value) {
                                    // Confirming the dialog opens the permission settings screen
                                    // with request code 1.
                                    PermissionUtils.fromActivity(SystemMessageActivity.this)
                                            .runtime()
                                            .setting()
                                            .start(1);
                                }

                                @Override
                                public void cancel() {

                                }
                            });
                        }
                        settingDialog.show();
                    }
                }

                @Override
                public void onGranted(List<String> grantedPermissions, boolean allGranted) {
                    SystemMessageActivity.this.openImagePicker();
                }
            }, PermissionType.STORAGE);
        }
    }

    public final void openImagePicker() {
        // Opens an image-only gallery allowing 1 to 3 picks; the result returns to
        // onActivityResult with request code 1.
        PictureSelector.create(SystemMessageActivity.this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideImageEngine.getInstance())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .setSelectorUIStyle(PictureSelectorConfig.createPictureStyle())
                .setMaxSelectNum(3)
                .setMinSelectNum(1)
                .setImageSpanCount(4)
                .isDisplayCamera(true)
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .isSelectZoomAnim(true)
                .isMaxSelectEnabledMask(true)
                .setPermissionDescriptionListener(PictureSelectorConfig.createPermissionListener(true))
                .setCropEngine(PictureSelectorConfig.createCropEngine(false, 97))
                .setCompressEngine(PictureSelectorConfig.createCompressEngine(true, 100))
                .setFilterVideoMaxSecond(16)
                .setRecordVideoMaxSecond(15)
                .forResult(1);
    }

    /**
     * Holds the activity only weakly, so an upload finishing after the activity is gone does
     * nothing; every callback checks the reference first.
     */
    public static class ImageUploadCallback implements UploadListener {
        public WeakReference<SystemMessageActivity> activityRef;

        public ImageUploadCallback(SystemMessageActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onProgress(int percent) {
            if (activityRef == null || activityRef.get() == null) return;
            // The progress dialog comes from the base activity and is updated only while it is
            // showing.
            final UploadProgressDialog pd = activityRef.get().progressDialog;
            if (pd != null && pd.isShowing()) {
                pd.setProgress(percent);
            }
        }

        @Override
        public void onComplete(List<OSSImageBean> uploadedAvatars, int failCount) {
            if (activityRef == null || activityRef.get() == null) return;
            final SystemMessageActivity context = activityRef.get();
            // When no image uploaded, the dialog is dismissed, an error toast appears and no
            // appeal is sent.
            if (uploadedAvatars == null || uploadedAvatars.isEmpty()) {
                context.dismissProgressDialog();
                ToastHelper.showShortToast(App.getInstance(), App.getInstance().getString(R.string.upload_error));
                return;
            }
            // A partial failure only warns with the failed count; the uploaded images are still
            // submitted.
            if (failCount > 0) {
                ToastHelper.showShortToast(App.getInstance(), String.format(Locale.CHINESE, App.getInstance()
                        .getString(R.string.upload_file_fail_count_tip), failCount));
            }
            StringBuilder builder = new StringBuilder();
            for (OSSImageBean bean : uploadedAvatars) {
                builder.append(bean.getUrl());
                builder.append(",");
            }
            // URLs are joined with a trailing comma that is then removed, e.g. "a", "b" becomes
            // "a,b," then "a,b"; the list is known to be non-empty here, so the index is never -1.
            int lastCommaIndex = builder.length() - 1;
            builder.deleteCharAt(lastCommaIndex);
            submitAppeal(context, builder.toString());
        }


        /**
         * Sends the remembered attachment's msgId and type, the constant 1 and the comma-joined
         * URLs; the subscription is added to the activity's disposable. On error the server
         * message is shown, or a generic error when it is empty, and the dialog is dismissed.
         */
        public final void submitAppeal(SystemMessageActivity activity, String urls) {
            activity.disposable.add(
                    ApiService.getInstance()
                            .submitAppealRequest(activity.attachment.getMsgId(), activity.attachment.getType(), 1, urls)
                            .subscribe(ret -> onSubmitResult(activity, ret),
                                    new ErrorHandler("/n3/ldg/suvfgc") {

                                        @Override
                                        public void showError(ForestException e) {
                                            String msg = e.getMessage();
                                            ToastHelper.showShortToast(activity, TextUtils.isEmpty(msg) ? activity.getString(R.string.sever_error) : msg);
                                            activity.dismissProgressDialog();
                                        }
                                    }));
        }

        /**
         * Only a ret of 0 sets the remembered attachment's action type to 10503 and redraws the
         * whole list; the progress dialog is dismissed either way.
         */
        public static void onSubmitResult(SystemMessageActivity activity, ResultObject ret) throws Exception {
            if (ret.getRet() == 0) {
                activity.attachment.setActionType(10503);
                activity.adapter.notifyDataSetChanged();
            }
            activity.dismissProgressDialog();
        }

    }

    /**
     * The top-left image acts as a back button and closes the screen.
     */
    @OnClick(R.id.iv_image)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_image) {
            finish();
        }
    }
}
