/*
 * Hosts a PiazzaFragment created with argument 1 under a title, and handles the back and publish
 * buttons. On publish, onViewClicked checks UserConfig.isVisitor: a visitor sees a VisitorDialog2,
 * and anyone else goes through publishDynamic. publishDynamic shows a tip dialog, asks
 * ApiService.fetchPublishCheck(1) and logs an analytics event. On success the returned coin value
 * becomes the "fee" extra for PublishDynamicActivity, and on error a fixed 120 is used. That
 * activity is started for request 1001, and a result code of 1 is passed on to the fragment. The
 * remaining lifecycle overrides only wrap the superclass calls in ActivityAgent trace marks.
 */
package com.evvofen.yumeng.activity;

import errors.ErrorHandler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.bean.respond.CheckPublishBean;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.fragment.PiazzaFragment;

import java.util.TreeMap;

import config.UserConfig;

import app.ui.VisitorDialog2;

import app.api.ApiService;

import analytics.Analytics;

public class MyDynamicActivity extends BaseActivity {
    /**
     * Set in onCreate and null before that, which onActivityResult checks.
     */
    public PiazzaFragment piazzaFragment;
    /**
     * Created on first use and reused for every later visitor prompt.
     */
    public VisitorDialog2 vipDialog;
    @BindView(R.id.txt_title)
    public TextView txtTitle;

    public final void checkAndPublish() {
        // The subscription goes into the activity's disposable container, so it is disposed along
        // with the others held there. Both outcomes dismiss the tip dialog that publishDynamic
        // opened and then start the publish screen.
        this.disposable.add(ApiService.getInstance().fetchPublishCheck(1).subscribe(bean -> onCheckPublishSuccess(bean), new ErrorHandler("/n3/yjvmv/edcr-wqfvlbs") {
            @Override // errors.ErrorHandler
            public void showError(ForestException forestException) {
                MyDynamicActivity.this.dismissTipDialog();
                // A failed check still opens the publish screen, passing 120 as the fee.
                MyDynamicActivity.launchPublish(MyDynamicActivity.this, 120);
            }
        }));
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyDynamicActivity.class));
    }

    public final void publishDynamic() {
        // The tip stays up until the success or error path in checkAndPublish dismisses it.
        showTip("");
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("type", 1);
        checkAndPublish();
        // The event is logged whether or not the check later succeeds.
        Analytics.onEvent("约会-发布", 4141, treeMap);
    }

    public final void showVipDialog() {
        if (this.vipDialog == null) {
            this.vipDialog = new VisitorDialog2(this, getString(R.string.open_vip_tip));
        }
        this.vipDialog.show();
    }

    /**
     * Calls startPublish on the given activity. The error path of checkAndPublish uses it with
     * 120.
     */
    public static void launchPublish(MyDynamicActivity myDynamicActivity, int i) {
        myDynamicActivity.startPublish(i);
    }

    /**
     * onActivityResult matches request code 1001 to decide whether to forward the result to the
     * fragment.
     */
    public final void startPublish(int i) {
        Intent intent = new Intent(this, PublishDynamicActivity.class);
        intent.putExtra("fee", i);
        startActivityForResult(intent, 1001);
    }

    /**
     * The coin value from the check becomes the fee extra. For example, a coin value of 30 starts
     * PublishDynamicActivity with fee 30.
     */
    private void onCheckPublishSuccess(CheckPublishBean checkPublishBean) throws Exception {
        dismissTipDialog();
        startPublish(checkPublishBean.getCoin());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        PiazzaFragment piazzaFragment;
        // The result is forwarded only for request 1001 with result code 1, and only once the
        // fragment exists. Every other result stops after the super call.
        if (resultCode == 1 && requestCode == 1001 && (piazzaFragment = this.piazzaFragment) != null) {
            piazzaFragment.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.MyDynamicActivity", "onCreate", true);
        setContentView(R.layout.activity_my_dynamic);
        // Binding must come before the txtTitle.setText call below, or txtTitle is still null
        // there.
        ButterKnife.bind(this);
        super.onCreate(bundle);
        this.txtTitle.setText(R.string.user_center_broadcast);
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        // The fragment reference is kept so onActivityResult can forward publish results to it.
        PiazzaFragment fragment = PiazzaFragment.newInstance(1);
        this.piazzaFragment = fragment;
        beginTransaction.replace(R.id.fragment_piazza, fragment);
        beginTransaction.commit();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.MyDynamicActivity", "onCreate", false);
    }

    @OnClick({R.id.iv_back, R.id.iv_publish})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id != R.id.iv_publish) {
        } else {
            if (UserConfig.isVisitor) {
                showVipDialog();
            } else {
                publishDynamic();
            }
        }
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.MyDynamicActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.MyDynamicActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.MyDynamicActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.MyDynamicActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.MyDynamicActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.MyDynamicActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean z) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.MyDynamicActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(z);
    }
}
