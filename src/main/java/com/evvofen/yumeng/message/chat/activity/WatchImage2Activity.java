/*
 * Full-screen viewer for a single image whose address arrives as the string extra "img_url".
 * onCreate closes the screen when that extra is missing or empty. onStart loads the image into a
 * zoomable PhotoView, showing a placeholder until it arrives. A tap on the image or on iv_back
 * finishes the activity.
 */
package com.evvofen.yumeng.message.chat.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.BaseActivity;
import com.luck.picture.lib.photoview.PhotoView;

import com.bumptech.glide.request.RequestOptions;

public class WatchImage2Activity extends BaseActivity {

    public String imageUrl;

    @BindView(R.id.photo_view)
    public PhotoView photoView;
    @BindView(R.id.progress)
    public ProgressBar progress;
    @BindView(R.id.iv_back)
    public ImageView ivBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.evvofen.yumeng.message.chat.activity.WatchImage2Activity", "onCreate", true);
        // The translucent-status flag is added before super.onCreate and setContentView, so the
        // window already has it when the content is laid out.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.watch_image2_activity);
        ButterKnife.bind(this);


        imageUrl = getIntent().getStringExtra("img_url");
        // TextUtils.isEmpty covers both a missing extra (null) and an empty string.
        if (TextUtils.isEmpty(imageUrl)) {
            finish();
        }
        ActivityAgent.onTrace("com.evvofen.yumeng.message.chat.activity.WatchImage2Activity", "onCreate", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.message.chat.activity.WatchImage2Activity", "onStart", true);
        super.onStart();
        // Loading in onStart repeats the request each time the screen becomes visible again. Glide
        // gets the application instance rather than this activity, so the request follows the
        // application's lifecycle, not this screen's.
        Glide.with(App.getInstance())
                .load(imageUrl)
                .apply(RequestOptions.placeholderOf(R.mipmap.icon_tupian))
                .into(photoView);
        ActivityAgent.onTrace("com.evvofen.yumeng.message.chat.activity.WatchImage2Activity", "onStart", false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.message.chat.activity.WatchImage2Activity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.evvofen.yumeng.message.chat.activity.WatchImage2Activity", "onRestart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.evvofen.yumeng.message.chat.activity.WatchImage2Activity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.evvofen.yumeng.message.chat.activity.WatchImage2Activity", "onResume", false);
    }

    /**
     * Both the back icon and the photo itself close the viewer without setting a result.
     */
    @OnClick({R.id.iv_back, R.id.photo_view})
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.evvofen.yumeng.message.chat.activity.WatchImage2Activity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
