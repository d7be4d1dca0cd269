/*
 * A message dialog whose confirm and close buttons share one click handler. Each tap dismisses the
 * dialog first, then, if a listener is set, reports item 0 for confirm and cancel for any other
 * button. The text setters use views looked up in initViews, so they work only after it has run.
 */
package dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.evvofen.yumeng.R;

import app.ui.BaseDialog;
import app.ui.callback.ResultCallback;
import app.util.DisplayUtils;

/**
 * A message with a confirm button and a close button: confirm reports 0 to the listener, close
 * reports cancel. Both close the dialog first.
 */
public class CancelDialog extends BaseDialog {
    public TextView mTvContent;
    public Button mConfirm;
    public ResultCallback listener;

    public CancelDialog(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_cancel;
    }

    @Override
    public void initViews() {
        mTvContent = findViewById(R.id.tv_content);
        mConfirm = findViewById(R.id.confirm);
        // Dismissal comes before the null check, so a tap closes the dialog even when no listener
        // was set.
        View.OnClickListener clickListener = v -> {
            dismiss();
            if (listener == null) {
                return;
            }
            // Only the confirm id gives 0; any other view wired to this handler counts as cancel.
            if (v.getId() == R.id.confirm) {
                listener.onItemSelected(0);
            } else {
                listener.cancel();
            }
        };
        mConfirm.setOnClickListener(clickListener);
        findViewById(R.id.cancel).setOnClickListener(clickListener);
    }

    /**
     * The handler reads the field at click time, so the listener may be set or replaced at any
     * time before a tap.
     */
    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    public void setConfirmText(CharSequence text) {
        mConfirm.setText(text);
    }

    public void setContent(CharSequence content) {
        mTvContent.setText(content);
    }

    /** A tall dialog for the longer message, otherwise it wraps its content. */
    public void setHeight(boolean tall) {
        // The height is changed on the window's attributes and written back. The tall case is
        // 200dp converted to pixels, and the width is left as it was.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = tall ? DisplayUtils.dp2px(200.0F) : ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }
}
