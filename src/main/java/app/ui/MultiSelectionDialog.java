/*
 * A bottom sheet that lists options from a given list or from an array resource and lets the user
 * pick several of them. Each pick appears as a removable chip in a row above the list. The adapter
 * reports toggles, which add or remove chips, and reports reaching the limit, which is passed on
 * to the caller's onAddClick. The selectedItems list is handed to the adapter and passed as is to
 * onConfirm, so all of them hold the same list.
 */
package app.ui;

import app.util.DisplayUtils;
import app.util.StatusBarUtils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ArrayRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.adapter.DialogItemMultiSelectionAdapter;
import com.evvofen.yumeng.widget.LineDecoration;

import java.util.ArrayList;
import java.util.List;

public class MultiSelectionDialog extends Dialog {

    public LinearLayout selectedLayout;
    public DialogItemMultiSelectionAdapter adapter;
    public RecyclerView recyclerView;
    public SelectionListener listener;
    public List<String> selectedItems;

    public interface SelectionListener {
        void onConfirm(List<String> result);

        void onAddClick();
    }

    public View rootView;

    /**
     * This field is static, so each new dialog overwrites the limit for every instance. It is
     * passed to the adapter at construction.
     */
    public static int maxCount = 4;

    public MultiSelectionDialog(@NonNull Context context, String title, SelectionListener listener,
                                List<String> list, @ArrayRes int resId, int size) {
        super(context, R.style.CommonDialogTheme);
        if (rootView == null) {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_item_multi_selection, null);
        }
        maxCount = size;
        this.listener = listener;
        //cancel
        rootView.findViewById(R.id.btn_cancel).setOnClickListener(this::onCancelClick);
        //confirm
        rootView.findViewById(R.id.btn_confirm).setOnClickListener(this::onConfirmClick);
        ((TextView) rootView.findViewById(R.id.title)).setText(title);
        recyclerView = rootView.findViewById(R.id.selection_list);
        selectedLayout = rootView.findViewById(R.id.layout_selected);
        selectedItems = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new LineDecoration());
        // Chips are found by their text tag, so a deselection removes a chip whose tag equals that
        // text.
        adapter = new DialogItemMultiSelectionAdapter(context, selectedItems, maxCount, new DialogItemMultiSelectionAdapter.SelectionListener() {
            @Override
            public void onItemToggled(String msg, boolean isSelected) {
                if (!isSelected) {
                    selectedLayout.removeView(selectedLayout.findViewWithTag(msg));
                } else {
                    addSelectedView(msg);
                }
            }

            @Override
            public void onMaxSelectReached() {
                MultiSelectionDialog.this.listener.onAddClick();
            }
        });
        // A null or empty list falls back to the string array resource resId.
        if (list == null || list.isEmpty()) {
            adapter.setDataFromArray(resId);
        } else {
            adapter.setData(list);
        }
        recyclerView.setAdapter(adapter);
        setContentView(rootView);
        Window window = getWindow();
        if (window == null) {
            return;
        }
        StatusBarUtils.getInstance().setLightStatusBar(window, true);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_anim_style);
        WindowManager.LayoutParams params = window.getAttributes();
        // The sheet is full screen width and half the screen height: on a 1080x2340 screen, that
        // is 1080 by 1170px.
        params.width = DisplayUtils.getScreenWidth();
        params.height = DisplayUtils.getScreenHeight() / 2;
        window.setAttributes(params);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * Dismisses first, then hands over the live selectedItems list rather than a copy.
     */
    private void onConfirmClick(View view) {
        dismiss();
        listener.onConfirm(selectedItems);
    }

    private void removeSelectedItem(View view) {
        selectedLayout.removeView(view);
        String item = (String) view.getTag();
        // List.remove(Object) drops only the first equal entry.
        selectedItems.remove(item);
        // Each list row uses the item text as its tag. A row is reset to gray only when
        // findViewWithTag finds it among the RecyclerView's current child views.
        TextView tv_item = recyclerView.findViewWithTag(item);
        if (tv_item != null) {
            tv_item.setTextColor(Color.parseColor("#666666"));
        }
    }

    public void addItems(List<String> list) {
        if (list == null) {
            return;
        }
        // Entries are not deduplicated: each one gets its own chip and its own list entry, and the
        // adapter is refreshed afterwards.
        for (String item : list) {
            addSelectedView(item);
        }
        selectedItems.addAll(list);
        adapter.notifyDataSetChanged();
    }

    public final void addSelectedView(String str) {
        TextView textView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.picker_multi_selected, null);
        textView.setText(str);
        textView.setTag(str);
        // Tapping a chip removes both the chip and its selection.
        textView.setOnClickListener(this::removeSelectedItem);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A 13px right margin separates the chips in the row.
        layoutParams.setMargins(0, 0, 13, 0);
        selectedLayout.addView(textView, layoutParams);
    }
}
