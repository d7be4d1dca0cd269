/*
 * Shows a web page whose address comes from the "protocol" Intent extra, under a title taken from
 * the "title" extra, with a back arrow that leaves the screen. initView sets the header,
 * configures the WebView's settings, starts the load and then installs a client that keeps tapped
 * links inside the same view. onDestroy destroys the WebView before the activity is torn down.
 */
package com.evvofen.yumeng.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.widget.LollipopFixedWebView;

public class UserAgreementActivity extends BaseActivity {

    /**
     * Bound by UserAgreementActivity_ViewBinding, which also routes taps on it to onViewClicked.
     */
    @BindView(R.id.mImgBack)
    public ImageView mIvImage;
    @BindView(R.id.mTxtTitle)
    public TextView mTxtTitle;
    @BindView(R.id.webView)
    public LollipopFixedWebView mWebView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.UserAgreementActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        // Must run before initView, which uses all three bound views.
        ButterKnife.bind(this);
        initView();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.UserAgreementActivity", "onCreate", false);
    }

    public final void initView() {
        String title = getIntent().getStringExtra("title");
        // A missing or empty title extra shows an empty title rather than passing null to setText.
        mTxtTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        mIvImage.setImageResource(R.mipmap.arrow_left_no_padding);
        mIvImage.setVisibility(View.VISIBLE);

        WebSettings webSettings = mWebView.getSettings();
        // JavaScript, DOM storage and database storage are enabled so pages that rely on them
        // render fully.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAppCacheEnabled(false);              //缓存
        webSettings.setBuiltInZoomControls(false);          //缩放
        // Wide viewport together with overview mode scales the page to fit the screen width.
        webSettings.setUseWideViewPort(true);               //自适应屏幕
        webSettings.setLoadWithOverviewMode(true);           //自适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // This second call comes after SINGLE_COLUMN, so NARROW_COLUMNS is the layout algorithm in
        // effect.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setVerticalScrollbarOverlay(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setHorizontalScrollbarOverlay(false);

        // The address is read directly from the "protocol" extra without an emptiness check,
        // unlike the title.
        mWebView.loadUrl(getIntent().getStringExtra("protocol"));
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed and the field cleared so that nothing later uses a destroyed
        // view, and this happens before super.onDestroy runs.
        if(mWebView != null) {
            mWebView.destroy();
            mWebView=null;
        }
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.UserAgreementActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.UserAgreementActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.UserAgreementActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.UserAgreementActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.UserAgreementActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.UserAgreementActivity", "onStart", false);
    }

    @OnClick(R.id.mImgBack)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.UserAgreementActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
