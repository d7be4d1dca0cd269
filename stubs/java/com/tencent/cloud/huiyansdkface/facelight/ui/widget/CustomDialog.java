// Stand-in for the Tencent Huiyan face verification SDK (CustomDialog): not served; a plain two-button dialog.
package com.tencent.cloud.huiyansdkface.facelight.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CustomDialog extends Dialog {
    private final TextView title;
    private final TextView content;
    private final Button positive;
    private final Button negative;
    private OnButtonClickListener listener;

    public CustomDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(context);
        content = new TextView(context);
        positive = new Button(context);
        negative = new Button(context);
        root.addView(title);
        root.addView(content);
        root.addView(positive);
        root.addView(negative);
        setContentView(root);
        setCancelable(false);
        positive.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPositiveClick();
            }
        });
        negative.setOnClickListener(v -> {
            if (listener != null) {
                listener.onNegativeClick();
            }
        });
    }

    public CustomDialog setTitle(String text) {
        title.setText(text);
        return this;
    }

    public CustomDialog setContent(String text) {
        content.setText(text);
        return this;
    }

    public CustomDialog setPositiveText(String text) {
        positive.setText(text);
        return this;
    }

    public CustomDialog setNegativeText(String text) {
        negative.setText(text);
        negative.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    public interface OnButtonClickListener {
        void onPositiveClick();

        void onNegativeClick();
    }
}
