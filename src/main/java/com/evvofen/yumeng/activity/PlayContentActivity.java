/*
 * Lets the user pick or type a short content string for a given play type and returns it to the
 * calling activity as a result. launchForResult starts the screen with a list of suggestions and
 * the type. onCreate shows each suggestion as a tappable chip in a flex layout and puts the type
 * into the input's hint. Tapping a chip returns its text at once. The confirm button returns the
 * trimmed input only when it is non-empty and passes the ColorTextUtils check. Either way the
 * result travels in the "content" extra with RESULT_OK.
 */
package com.evvofen.yumeng.activity;

import app.util.ColorTextUtils;
import app.util.ToastHelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.evvofen.yumeng.R;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;

import app.ui.callback.SimpleTextWatcher;

public class PlayContentActivity extends BaseActivity {

    @BindView(R.id.et_content)
    public EditText mEtContent;
    @BindView(R.id.fl_content)
    public FlexboxLayout mFlContent;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_inputNumber)
    public TextView mTvInputNumber;

    /**
     * Suggestions read from the "list" extra in onCreate; each one becomes one chip.
     */
    public ArrayList<String> contentList;
    /**
     * Play type from the "type" extra, used only to fill in the input hint.
     */
    public String playType;


    @OnClick({R.id.tv_close_btn, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_close_btn:
                // Leaves without calling setResult, so the caller receives the default
                // RESULT_CANCELED.
                onBackPressed();
                break;
            case R.id.tv_confirm:
                // Trimming first means input made only of spaces counts as empty and gets the
                // prompt toast instead of a result.
                String content = mEtContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastHelper.showShortToast(this, getString(R.string.please_enter_play_content));
                } else {
                    // a true result rejects the content
                    if (!ColorTextUtils.isSupported(this, content, getString(R.string.task_content_illegal_tip))){
                        Intent intent = new Intent();
                        intent.putExtra("content", content);
                        // setResult has to come before onBackPressed finishes the activity, or the
                        // caller would see the default cancelled result instead.
                        setResult(RESULT_OK, intent);
                        onBackPressed();
                    }
                }
                break;
        }

    }

    /**
     * Request code 1 is what the caller's onActivityResult receives; the "list" and "type" extras
     * are read back in onCreate under the same keys.
     */
    public static void launchForResult(Activity activity, ArrayList<String> list, String type) {
        Intent intent = new Intent(activity, PlayContentActivity.class);
        intent.putStringArrayListExtra("list", list);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.PlayContentActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_content);
        ButterKnife.bind(this);

        mTvTitle.setText(getString(R.string.publish_play_content));
        contentList = getIntent().getStringArrayListExtra("list");

        playType = getIntent().getStringExtra("type");
        // String.format places playType into the play_content_tip string resource.
        mEtContent.setHint(String.format(getString(R.string.play_content_tip), playType));
        mEtContent.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length over a fixed 40, so 12 typed characters give "12/40";
                // this only displays the count and does not limit the input.
                mTvInputNumber.setText(s.length() + "/" + 40);
            }
        });

        for (String s : contentList) {
            // Each chip is inflated from its own layout with no parent and then added to the flex
            // container.
            View contentView = View.inflate(this, R.layout.item_play_content, null);
            TextView tvContent = contentView.findViewById(R.id.tv_content);
            tvContent.setText(s);
            // All chips share one listener, which reads the text back from whichever view was
            // tapped.
            tvContent.setOnClickListener(itemClickListener);

            mFlContent.addView(contentView);
        }
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.PlayContentActivity", "onCreate", false);
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.PlayContentActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.PlayContentActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.PlayContentActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.PlayContentActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.PlayContentActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.PlayContentActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.PlayContentActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Field initialisers run with the instance, before onCreate, so this listener already exists
     * when the chips are built.
     */
    public View.OnClickListener itemClickListener = this::returnContent;

    private void returnContent(View v) {
        Intent intent = new Intent();
        // The cast holds because this listener is set only on the TextView inside each chip.
        intent.putExtra("content", ((TextView) v).getText().toString());
        setResult(RESULT_OK, intent);
        onBackPressed();
    }
}
