/*
 * Lets the user edit a short signature and hands it back to the caller. A caller opens it with
 * launchEditor, which passes the current text in the signature extra and waits on request code 32;
 * confirming puts the trimmed text in the data extra with RESULT_OK and closes the screen, while
 * back closes it without setting a result here. onCreate wires the input filters and a live
 * character counter before loading the initial text.
 */
package com.evvofen.yumeng.activity;

import app.util.PlusInputFilter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.evvofen.yumeng.R;

public class SignatureActivity extends BaseActivity {

  @BindView(R.id.txt_title)
  public TextView mTvTitle;

  @BindView(R.id.btn_right)
  public TextView mTvRight;

  @BindView(R.id.et_signature)
  public EditText mEtSignature;

  @BindView(R.id.tv_number)
  public TextView mTvSignature;

  /**
   * Callers match request code 32 in their result handling and read the edited text from the data
   * extra.
   */
  public static void launchEditor(Activity activity, String signature) {
    Intent intent = new Intent(activity, SignatureActivity.class);
    intent.putExtra("signature", signature);
    activity.startActivityForResult(intent, 32);
  }

  @OnClick({R.id.btn_back, R.id.btn_right})
  public void onClick(View view) {
    switch (view.getId()) {
      // No setResult call on this path, so the caller is not handed any edited text.
      case R.id.btn_back:
        onBackPressed();
        break;
      case R.id.btn_right:
        // Trimmed, so leading and trailing spaces are not returned; a field holding only spaces
        // yields an empty string.
        String value = mEtSignature.getText().toString().trim();
        Intent intent = new Intent();
        intent.putExtra("data", value);
        setResult(RESULT_OK, intent);
        onBackPressed();
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    ActivityAgent.onTrace("com.evvofen.yumeng.activity.SignatureActivity", "onCreate", true);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_signature);
    ButterKnife.bind(this);
    mTvTitle.setText(R.string.edit_info_introduction_label);
    mTvRight.setText(getString(R.string.confirm));
    mTvRight.setVisibility(View.VISIBLE);

    InputFilter emojiFilter = new PlusInputFilter();
    int maxLength = 20;
    // Filters run in array order, so the 20-character limit counts text that has already passed
    // PlusInputFilter.
    InputFilter[] filters = new InputFilter[] {emojiFilter, new InputFilter.LengthFilter(maxLength)};
    mEtSignature.setFilters(filters);
    mEtSignature.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Shows the current length against the same limit of 20, e.g. 7 characters gives 7/20;
        // this literal must change together with maxLength.
        mTvSignature.setText(s.length() + "/" + 20);
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });

    // Loaded after the filters and watcher are attached, so an initial signature longer than 20
    // characters is cut to 20 and the counter shows its length from the start.
    mEtSignature.setText(getIntent().getStringExtra("signature"));
    ActivityAgent.onTrace("com.evvofen.yumeng.activity.SignatureActivity", "onCreate", false);
  }

  @Override
  public void onRestart() {
    ActivityAgent.onTrace("com.evvofen.yumeng.activity.SignatureActivity", "onRestart", true);
    super.onRestart();
    ActivityAgent.onTrace("com.evvofen.yumeng.activity.SignatureActivity", "onRestart", false);
  }

  @Override
  public void onResume() {
    ActivityAgent.onTrace("com.evvofen.yumeng.activity.SignatureActivity", "onResume", true);
    super.onResume();
    ActivityAgent.onTrace("com.evvofen.yumeng.activity.SignatureActivity", "onResume", false);
  }

  @Override
  public void onStart() {
    ActivityAgent.onTrace("com.evvofen.yumeng.activity.SignatureActivity", "onStart", true);
    super.onStart();
    ActivityAgent.onTrace("com.evvofen.yumeng.activity.SignatureActivity", "onStart", false);
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    ActivityAgent.onTrace("com.evvofen.yumeng.activity.SignatureActivity", "onWindowFocusChanged", true);
    super.onWindowFocusChanged(hasFocus);
  }

}
