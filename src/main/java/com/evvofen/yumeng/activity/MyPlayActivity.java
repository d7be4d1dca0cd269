/*
 * Shows a MalePlayFragment under a title taken from R.string.my_play, with a back button that
 * finishes the activity. The other overrides only wrap the superclass lifecycle calls in
 * ActivityAgent trace marks.
 */
package com.evvofen.yumeng.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.fragment.MalePlayFragment;

public class MyPlayActivity extends BaseActivity {
    /**
     * Filled by ButterKnife.bind in onCreate from tv_title, and stays null until then.
     */
    @BindView(R.id.tv_title)
    public TextView txtTitle;

    @Override
    public void onCreate(Bundle bundle) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.MyPlayActivity", "onCreate", true);
        setContentView(R.layout.activity_my_play);
        // Binding fills txtTitle before the setText call below. Without it, that line would throw
        // NullPointerException.
        ButterKnife.bind(this);
        super.onCreate(bundle);
        this.txtTitle.setText(getString(R.string.my_play));
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in fragment_piazza before adding the new
        // MalePlayFragment, so only one sits in that container.
        beginTransaction.replace(R.id.fragment_piazza, new MalePlayFragment());
        beginTransaction.commit();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.MyPlayActivity", "onCreate", false);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // Only iv_back is bound to this handler, so the guard matters only if the method is called
        // for another view.
        if (view.getId() != R.id.iv_back) {
            return;
        }
        finish();
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.MyPlayActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.MyPlayActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.MyPlayActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.MyPlayActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.MyPlayActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.MyPlayActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean z) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.MyPlayActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(z);
    }
}
