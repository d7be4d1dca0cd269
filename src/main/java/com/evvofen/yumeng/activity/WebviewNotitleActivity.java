/*
 * Shows the page named by the url extra in a WebView with no title bar. onCreate binds the view,
 * reads url and calls initView, which sets the cache, JavaScript and zoom options, loads the page
 * and keeps every link inside the same WebView. onDestroy blanks the WebView, removes it from its
 * parent and destroys it.
 */
package com.evvofen.yumeng.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.evvofen.yumeng.R;

public class WebviewNotitleActivity extends BaseActivity {

    @BindView(R.id.webView)
    public WebView webView;
    public String url;

    public final void initView() {
        WebSettings settings = webView.getSettings();
        //从缓存中取没网也能打折有缓存的内容
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        //放大缩小不需要
        settings.setSupportZoom(false);

        webView.loadUrl(url);
        // Every link loads in place whatever its host, and true is returned so the WebView never
        // navigates by itself.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.WebviewNotitleActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webviewnotitle);

        ButterKnife.bind(this);
        // initView reads this field, so it has to be set before that call.
        url = getIntent().getStringExtra("url");
        initView();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.WebviewNotitleActivity", "onCreate", false);
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.WebviewNotitleActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.WebviewNotitleActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.WebviewNotitleActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.WebviewNotitleActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.WebviewNotitleActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.WebviewNotitleActivity", "onStart", false);
    }


    @Override
    public void onDestroy() {
        if (webView != null) {
            // The WebView is blanked and its history cleared, then it is removed from its parent
            // before destroy, so destroy runs on a view that is no longer in the layout.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.WebviewNotitleActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
