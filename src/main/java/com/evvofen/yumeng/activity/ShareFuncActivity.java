/*
 * Shows a share screen whose only control is a back button, and closes itself once the user comes
 * back to it after leaving. The hasResumed flag is shared between onCreate and onResume: onCreate
 * clears it, the first onResume only sets it, and any later onResume schedules finish. Most
 * lifecycle methods are bracketed by start and end calls to the tracing agent.
 */
package com.evvofen.yumeng.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.evvofen.yumeng.R;

import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Completable;

public class ShareFuncActivity extends BaseActivity {
    @BindView(R.id.txt_title)
    public TextView mTxtTitle;

    /**
     * False until the first onResume completes; reset in onCreate so a recreated activity again
     * skips the auto-close on its first resume.
     */
    public boolean hasResumed = false;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish is called explicitly after the default back handling, and the back button reaches
        // this method too through onViewClicked.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.ShareFuncActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_func);
        ButterKnife.bind(this);
        hasResumed = false;
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.ShareFuncActivity", "onCreate", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.ShareFuncActivity", "onResume", true);
        super.onResume();
        // Returning to this screen after the first resume closes it shortly afterwards
        if(hasResumed) {
            // Example: create then resume leaves the flag true with no timer; leaving and
            // returning runs onResume again, which posts finish on the main thread 5 ms later
            // instead of calling it inside this lifecycle callback.
            Completable.timer(5L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .subscribe(this::finish);
        }
        hasResumed = true;
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.ShareFuncActivity", "onResume", false);
    }

    @OnClick({R.id.btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back: //返回
                onBackPressed();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.ShareFuncActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.ShareFuncActivity", "onRestart", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.ShareFuncActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.ShareFuncActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.ShareFuncActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

}
