/*
 * Shows every image message of one chat session as a swipeable full-screen pager, opened at the
 * message passed in the intent. onCreate reads that message and registers a status observer, and
 * onStart queries the session's image messages, reverses them, builds a WatchImageAdapter and
 * scrolls to the matching uuid, keeping a "position/count" title. Pages whose images are not yet
 * downloaded are filled in by the observer when the download finishes. A long press on a
 * downloaded image offers to copy it into the system image directory and register it with
 * MediaStore. The observer is unregistered in onDestroy.
 */
package com.evvofen.yumeng.message.chat.activity;

import app.util.ToastHelper;

import android.content.ContentValues;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.BaseActivity;
import com.evvofen.yumeng.widget.ViewPagerFixed;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.photoview.PhotoView;
import com.netease.nim.uikit.common.CustomAlertDialog;
import com.netease.nim.uikit.emoji.AttachmentStore;
import com.netease.nim.uikit.emoji.StorageUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Collections;
import java.util.List;

public class WatchImageActivity extends BaseActivity {

    /**
     * Created lazily on the first long press and reused afterwards.
     */
    public CustomAlertDialog alertDialog;
    /**
     * Message the viewer opens on; its session also selects which messages are queried.
     */
    public IMMessage message;

    @BindView(com.netease.nim.uikit.R.id.viewPager)
    public ViewPagerFixed viewPager;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_back)
    public ImageView ivBack;

    public WatchImageAdapter adapter;

    /**
     * A tap anywhere on a photo closes the viewer.
     */
    private View.OnClickListener clickListener = view -> {
        finish();
    };

    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            // The adapter stores each page's message under this tag on its PhotoView.
            IMMessage message = (IMMessage) view.getTag(R.id.message);
            if (isImageReady(message)) {
                showLongClickMenu(message);
            }

            // Returns true whether or not a menu opened, so the long press is always consumed.
            return true;
        }
    };

    public Observer<IMMessage> messageObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage imMessage) {
            // Status events may arrive after teardown has begun; touching views then is skipped.
            if (isDestroyed()) {
                return;
            }

            if (isImageReady(imMessage)) {

                // find view
                View v = viewPager.findViewWithTag(imMessage.getUuid());
                if (v != null) {
                    PhotoView photoView = v.findViewById(R.id.photo_view);
                    ProgressBar progress = v.findViewById(R.id.progress);
                    // The spinner shown while downloading is hidden before the finished file is
                    // drawn.
                    progress.setVisibility(View.INVISIBLE);
                    final ImageAttachment attachment = (ImageAttachment) imMessage.getAttachment();

                    Glide.with(App.getInstance())
                            .asBitmap()
                            .load(attachment.getPath())
                            .into(photoView);
                }
            }
        }
    };

    public final void loadImageMessages() {
        // An empty message in the same session with timestamp 0 serves as the query anchor.
        IMMessage startPoint = MessageBuilder.createEmptyMessage(message.getSessionId(), message.getSessionType(), 0L);
        NIMClient.getService(MsgService.class)
                .queryMessageListByType(MsgTypeEnum.image, startPoint, Integer.MAX_VALUE)
                .setCallback(new RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> param) {
                        // need reverse order
                        Collections.reverse(param);
                        // After reversing, list index i equals pager position i, which
                        // scrollToCurrentMessage relies on.
                        setupAdapter(param);
                        scrollToCurrentMessage(param);
                    }

                    @Override
                    public void onFailed(int code) {

                    }

                    @Override
                    public void onException(Throwable exception) {

                    }
                });
    }

    /**
     * All three must hold: an image attachment, a finished transfer and a non-empty local path; a
     * transferred image with an empty path counts as not ready.
     */
    public final boolean isImageReady(IMMessage message) {
        return (message.getAttachment() instanceof ImageAttachment)
                && (message.getAttachStatus() == AttachStatusEnum.transferred)
                && (!TextUtils.isEmpty(((ImageAttachment) message.getAttachment()).getPath()));
    }

    public final void setupAdapter(List<IMMessage> messages) {
        // Called on every successful query, so each start replaces the previous adapter.
        adapter = new WatchImageAdapter(clickListener, longClickListener, messages);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Position is zero-based, so selecting index 2 of 5 pages shows "3/5".
                tvTitle.setText((i + 1) + "/" + adapter.getCount());
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Messages are matched by uuid, not object identity, since the intent's message is a
     * deserialized copy.
     */
    public boolean isSameMessage(IMMessage message1, IMMessage message2) {
        return message1.getUuid().equals(message2.getUuid());
    }

    /**
     * Linear search for the opening message; if none matches, the pager stays on page 0 and the
     * title is left as is.
     */
    public final void scrollToCurrentMessage(List<IMMessage> messages) {
        for (int i = 0; i < messages.size(); i++) {
            IMMessage imMessage = messages.get(i);
            if (isSameMessage(message, imMessage)) {
                viewPager.setCurrentItem(i);
                // The title is written here as well, not only from the page listener.
                tvTitle.setText((i + 1) + "/" + adapter.getCount());
                break;
            }
        }
    }

    @Override
    public void initImmersionBar() {
        // Black status bar with light icons to suit the dark viewer.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .statusBarColor(R.color.black)
                .statusBarDarkFont(false)
                .navigationBarEnable(false)
                .init();
    }

    public void showLongClickMenu(IMMessage imMessage) {
        // A second long press while the dialog is open closes it instead of reopening.
        if (alertDialog == null) {
            alertDialog = new CustomAlertDialog(this);
        }

        if (alertDialog.isShowing()) {
            alertDialog.dismiss();
            return;
        }

        // Items are cleared before adding, so reusing the dialog does not stack duplicate entries.
        alertDialog.clearData();

        ImageAttachment imageAttachment = (ImageAttachment) imMessage.getAttachment();
        if (!TextUtils.isEmpty(imageAttachment.getPath())) {
            alertDialog.addItem(getString(R.string.keep_picture), () -> onSaveClicked(imMessage));
        }

        alertDialog.show();
    }

    public void saveImage(IMMessage message) {
        ImageAttachment attachment = (ImageAttachment) message.getAttachment();
        String path = attachment.getPath();
        if (TextUtils.isEmpty(path)) {
            return;
        }

        // A missing extension falls back to jpg, e.g. file name "abc" with no extension gives
        // "abc.jpg".
        String extension = TextUtils.isEmpty(attachment.getExtension()) ? "jpg" : attachment.getExtension();
        String filename = attachment.getFileName() + "." + extension;
        String dest = StorageUtil.getSystemImagePath() + filename;
        // The copy reports -1 on failure, which leads to the failure toast below.
        long len = AttachmentStore.copy(path, dest);
        if (len != -1) {
            // notify gallery
            try {
                ContentValues values = new ContentValues(2);
                // The MIME type is recorded as JPEG whatever the file's real extension.
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.ImageColumns.DATA, dest);
                getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                ToastHelper.showShortToast(this, getString(R.string.picture_kept));
            } catch (Exception e) {
                ToastHelper.showShortToast(this, getString(R.string.keep_picture_fail));
            }
        } else {
            ToastHelper.showShortToast(this, getString(R.string.keep_picture_fail));
        }
    }

    private void onSaveClicked(IMMessage imMessage) {
        saveImage(imMessage);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.evvofen.yumeng.message.chat.activity.WatchImageActivity", "onCreate", true);
        // The translucent status flag is set before super.onCreate and the content view.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.watch_image_activity);
        ButterKnife.bind(this);

        // The message is stored in the extras under the simple class name of IMMessage.
        message = (IMMessage) getIntent().getSerializableExtra(IMMessage.class.getSimpleName());
        if (message == null) {
            finish();
        }

        // Registration here is paired with the unregister in onDestroy.
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(messageObserver, true);
        ActivityAgent.onTrace("com.evvofen.yumeng.message.chat.activity.WatchImageActivity", "onCreate", false);
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.message.chat.activity.WatchImageActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.evvofen.yumeng.message.chat.activity.WatchImageActivity", "onRestart", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.message.chat.activity.WatchImageActivity", "onStart", true);
        super.onStart();
        // Image messages are queried on each start, not only on creation.
        loadImageMessages();
        ActivityAgent.onTrace("com.evvofen.yumeng.message.chat.activity.WatchImageActivity", "onStart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.evvofen.yumeng.message.chat.activity.WatchImageActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.evvofen.yumeng.message.chat.activity.WatchImageActivity", "onResume", false);
    }

    @Override
    public void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(messageObserver, false);
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.evvofen.yumeng.message.chat.activity.WatchImageActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        finish();
    }
}
