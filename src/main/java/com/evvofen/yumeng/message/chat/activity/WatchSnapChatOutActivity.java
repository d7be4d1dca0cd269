/*
 * Shows a snapchat-style image with no blur, mask or countdown, using the attachment's local file
 * path directly. The message arrives as a serialized intent extra; onStart reads its attachment
 * and loadImage decodes the file at a reduced sample size before handing it to the photo view.
 * Only a back button is wired, through ButterKnife.
 */
package com.evvofen.yumeng.message.chat.activity;

import app.util.DisplayUtils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.BaseActivity;
import com.evvofen.yumeng.message.chat.attachment.SnapChatAttachment;
import com.luck.picture.lib.photoview.PhotoView;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class WatchSnapChatOutActivity extends BaseActivity {
    @BindView(R.id.photo_view)
    public PhotoView photoView;
    public IMMessage message;
    public SnapChatAttachment attachment;
    public Bitmap bitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.watch_snapchatout_activity);
        ButterKnife.bind(this);

        message = (IMMessage) getIntent().getSerializableExtra(IMMessage.class.getSimpleName());
        if (message == null) {
            finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the activity becomes visible, so the image is decoded again on
        // every return.
        attachment = (SnapChatAttachment) message.getAttachment();
        if (attachment == null) {
            finish();
            return;
        }
        loadImage();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Decodes in two passes: the first reads only the dimensions, the second decodes pixels with a
     * sample size picked against the screen size.
     */
    public final void loadImage() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        bitmap = BitmapFactory.decodeFile(attachment.getPath(), options);
        int w = DisplayUtils.getScreenWidth();
        int h = DisplayUtils.getScreenHeight();
        int screenWidth = w;
        int screenHeight = h;
        float imageWidth = options.outWidth;
        float imageHeight = options.outHeight;
        int sampleSize = 1;
        // Example on a 1080x1920 screen: a 4000x3000 image gives max(3.70, 1.56) = 3; a 1000x4000
        // image gives 4000/1920 = 2; a 900x1200 image stays at 1.
        if (imageWidth > screenHeight && imageWidth > screenWidth) {
            sampleSize = (int) Math.max(imageWidth / (float) screenWidth, imageHeight / (float) screenHeight);
        } else if (imageWidth < screenHeight && imageHeight > screenHeight) {
            sampleSize = (int) (imageHeight / (float) screenHeight);
        }
        options.inJustDecodeBounds = false;
        // BitmapFactory rounds the sample size down to a power of two, so 3 decodes at half size.
        options.inSampleSize = sampleSize;
        bitmap = BitmapFactory.decodeFile(attachment.getPath(), options);
        photoView.setImageBitmap(bitmap);
    }
}
