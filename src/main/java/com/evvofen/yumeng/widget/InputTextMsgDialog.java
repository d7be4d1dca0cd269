/*
 * A bottom-anchored dialog for typing one text message. The constructor sets the animation, builds
 * views and handlers in initViews, then sizes the window in initWindow. show focuses the input and
 * asks for the keyboard. The confirm button trims the text, checks it against maxLength and, when
 * non-empty, dismisses and passes it to the OnSendListener. Other paths close the dialog without
 * sending: the close icon, outside or board taps, the back key, editor actions, and the keyboard
 * being hidden, detected through layout changes.
 */
package com.evvofen.yumeng.widget;

import app.util.ToastHelper;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;

/**
 * @Description: 文字输入弹框
 */
public class InputTextMsgDialog extends AppCompatDialog {

    public Context context;
    public InputMethodManager inputMethodManager;
    public EditText messageInput; // 输入内容
    public RelativeLayout outsideView;
    public TextView confirmButton; // 确认按钮
    public OnSendListener listener;
    /**
     * Last measured keyboard height in pixels; a positive value means the keyboard was open at the
     * previous layout pass.
     */
    public int keyboardHeight = 0;
    /**
     * Limit on the trimmed length for the confirm button and on the raw length for the editor
     * action.
     */
    public int maxLength = 200;

    public InputTextMsgDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);

        this.context = context;
        getWindow().setWindowAnimations(R.style.main_menu_anim_style);
        // initViews must run first: it sets inputMethodManager and messageInput, which dismiss
        // uses.
        initViews();
        initWindow();
    }

    @Override
    public void dismiss() {
        inputMethodManager.hideSoftInputFromWindow(messageInput.getWindowToken(), 0); //强制隐藏键盘
        super.dismiss();
        // Reset after closing so that on the next show, the first layout without a keyboard is not
        // taken as the keyboard closing.
        keyboardHeight = 0;
    }

    @Override
    public void show() {
        super.show();

        // Focus first so showSoftInput has a focused view to attach the keyboard to.
        messageInput.requestFocus();
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(messageInput, 0);
        }
    }

    /**
     * 初始化UI
     */
    public final void initViews() {
        setContentView(R.layout.dialog_input_text_msg);
        messageInput = findViewById(R.id.et_input_message);
        LinearLayout boardView = findViewById(R.id.rl_inputdlg_view);

        messageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        confirmButton = findViewById(R.id.confrim_btn);

        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Close also clears the text, so the next show starts empty.
        findViewById(R.id.iv_close).setOnClickListener(view -> {
            inputMethodManager.hideSoftInputFromWindow(messageInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            messageInput.setText("");
            dismiss();
        });
        confirmButton.setOnClickListener(view -> {
            String content = messageInput.getText()
                    .toString().trim();

            // Example: 201 characters after trimming shows the limit toast and returns, keeping
            // the text so it can be edited.
            if (content.length() > maxLength) {
                ToastHelper.showShortToast(context,
                        App.getInstance().getString(R.string.over_max_count_limit));
                return;
            }

            // Dismiss comes before onSend, so the listener runs with the dialog already closed.
            if (!TextUtils.isEmpty(content)) {
                inputMethodManager.hideSoftInputFromWindow(messageInput.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                messageInput.setText("");
                dismiss();
                listener.onSend(content);
            } else {
                ToastHelper.showShortToast(context,
                        App.getInstance().getString(R.string.please_enter_txt));
            }

            // Reached after a send or the empty-input toast, so the field ends up empty; the
            // over-limit path returned earlier.
            messageInput.setText(null);
        });

        messageInput.setOnEditorActionListener((textView, i, event) -> {
            // DONE closes without calling the listener and counts untrimmed text, so input of only
            // spaces still closes it; returning true consumes the action.
            switch (i) {
                case EditorInfo.IME_ACTION_DONE:
                case KeyEvent.KEYCODE_ENTER:
                    if (messageInput.getText().length() > maxLength) {
                        ToastHelper.showShortToast(context,
                                App.getInstance().getString(R.string.over_max_count_limit));
                        return true;
                    }

                    if (messageInput.getText().length() > 0) {
                        dismiss();
                    } else {
                        ToastHelper.showShortToast(context,
                                App.getInstance().getString(R.string.please_enter_txt));
                    }
                    return true;
                // SEND closes without a length check and returns false, leaving the action to
                // default handling.
                case EditorInfo.IME_ACTION_SEND:
                    dismiss();
                    break;
                default:
                    break;
            }
            return false;
        });

        messageInput.setOnKeyListener((view, i, keyEvent) -> {
            Log.d("My test", "onKey " + keyEvent.getCharacters());
            return false;
        });

        outsideView = findViewById(R.id.rl_outside_view);
        // Taps on the area around the input panel close the dialog.
        outsideView.setOnClickListener(view -> {
            if (view.getId() != R.id.rl_inputdlg_view)
                dismiss();
        });

        boardView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();
                // Height hidden below the visible frame, taken as the keyboard. Example: root
                // 2000px with visible bottom 1200 gives 800; if it later falls to 0 after being
                // 800, the keyboard has closed and the dialog is dismissed.
                int heightDifference = screenHeight - r.bottom;

                if (heightDifference <= 0 && keyboardHeight > 0) {
                    dismiss();
                }

                keyboardHeight = heightDifference; // 记录上次高度改变时的键盘高度
            }
        });
        boardView.setOnClickListener(view -> dismiss());
        setOnKeyListener((dialog, keyCode, event) -> {
            // Dismisses on the first back press only; returning false still lets the dialog handle
            // the key.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                dismiss();
            }

            return false;
        });
    }

    /**
     * 初始化窗口
     */
    public final void initWindow() {
        // Full width with content height, anchored to the bottom of the screen.
        getWindow().setGravity(Gravity.BOTTOM); // 在底部显示
        getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attributes);

        setCancelable(true); // 允许返回键取消
        // Asks the system to show the keyboard when the window gets focus, in addition to the
        // request in show.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    public void setListener(OnSendListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the trimmed, non-empty text from the confirm button.
     */
    public interface OnSendListener {
        void onSend(String message);
    }
}
