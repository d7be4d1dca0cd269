/*
 * A full-width popup holding the delete layout. Tapping its root view dismisses it, and callers
 * attach their own action to the inner delete text through setDeleteClickListener.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evvofen.yumeng.R;

public class DeletePopup extends FullWidthPopup {

    public final TextView deleteView;

    public DeletePopup(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popup_delete, null);
        deleteView = view.findViewById(R.id.tv_delete);
        setContentView(view);
        view.setOnClickListener(this::onPopupClick);
    }

    private void onPopupClick(View view) {
        dismiss();
    }


    /**
     * Clicks on the delete view go to this listener and not to the root's dismiss handler, so the
     * caller's listener must dismiss the popup itself.
     */
    public void setDeleteClickListener(View.OnClickListener clickListener) {
        deleteView.setOnClickListener(clickListener);
    }
}
