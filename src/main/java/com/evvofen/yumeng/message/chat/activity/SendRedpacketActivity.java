/*
 * Screen for entering an amount and a message, styled by the integer extra "type". A value of 1
 * changes the background, labels, button background and hint, and limits the amount to digits; any
 * other value keeps the layout defaults. A text watcher mirrors the amount into a preview line as
 * it is typed. initImmersionBar colours the status bar by the same type, and clicks on the send
 * and back views are bound to onClick.
 */
package com.evvofen.yumeng.message.chat.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.BaseActivity;
import com.gyf.immersionbar.ImmersionBar;

public class SendRedpacketActivity extends BaseActivity {
    @BindView(R.id.ll_view)
    public RelativeLayout mLlView;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_type)
    public TextView mTvType;
    @BindView(R.id.et_money)
    public EditText mEtMoney;
    @BindView(R.id.tv_units)
    public TextView mTvUnits;
    @BindView(R.id.et_content)
    public EditText mEtContent;
    @BindView(R.id.tv_money)
    public TextView mTvMoney;
    @BindView(R.id.btn_send)
    public Button mBtnSend;

    public int type; //类型 0 红包 1 红币
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.evvofen.yumeng.message.chat.activity.SendRedpacketActivity", "onCreate", true);
        // Read before super.onCreate so the field is already set for anything the base class runs
        // in its own onCreate, and for initImmersionBar; a missing extra gives 0.
        type = getIntent().getIntExtra("type", 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_red_packet);
        ButterKnife.bind(this);
        // Only 1 changes the styling; 0 and every other value fall through to the layout's own
        // look, while the watcher below is added in all cases.
        if (type == 1) {
            mLlView.setBackgroundColor(ContextCompat.getColor(this, R.color.purple_8E11D5));
            mTvTitle.setText(R.string.send_coin_title);
            mTvType.setText(R.string.send_coin);
            mTvUnits.setText(R.string.send_coin_units);
            mBtnSend.setBackgroundResource(R.drawable.shape_coin_bt_bg);
            mEtMoney.setHint("0");
            // TYPE_CLASS_NUMBER without the decimal flag accepts digits only, so no fractional
            // amount can be typed in this mode.
            mEtMoney.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        mEtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mTvMoney.setText(getString(R.string.money_unit) + s.toString());
            }
        });
        ActivityAgent.onTrace("com.evvofen.yumeng.message.chat.activity.SendRedpacketActivity", "onCreate", false);
    }

    @OnClick({R.id.tv_back, R.id.btn_send})
    public void onClick(View view){
    }

    @Override
    public void initImmersionBar() {
        // 1 picks the same purple that onCreate uses for the background; any other value picks
        // red.
        int color = type == 1 ? R.color.purple_8E11D5 : R.color.red_DD3232;
        // keyboardEnable lets the bar library adjust the layout when the soft keyboard opens over
        // the amount and message fields.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .keyboardMode(3)
                .statusBarColor(color)
                .statusBarDarkFont(true)
                .navigationBarEnable(false)
                .init();
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.message.chat.activity.SendRedpacketActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.evvofen.yumeng.message.chat.activity.SendRedpacketActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.evvofen.yumeng.message.chat.activity.SendRedpacketActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.evvofen.yumeng.message.chat.activity.SendRedpacketActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.message.chat.activity.SendRedpacketActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.evvofen.yumeng.message.chat.activity.SendRedpacketActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.evvofen.yumeng.message.chat.activity.SendRedpacketActivity", "onWindowFocusChanged",
                true);
        super.onWindowFocusChanged(hasFocus);
    }
}
