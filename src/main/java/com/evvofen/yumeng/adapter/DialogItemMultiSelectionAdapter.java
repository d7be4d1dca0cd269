/*
 * Lists plain strings in a dialog and lets the user toggle them up to a caller-set limit. The
 * chosen strings live in a list the caller passes in, which bind reads to color each row and
 * onClick edits in place. Every change is reported through SelectionListener, and a refused
 * addition calls onMaxSelectReached instead.
 */
package com.evvofen.yumeng.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ArrayRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evvofen.yumeng.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DialogItemMultiSelectionAdapter extends RecyclerView.Adapter<DialogItemMultiSelectionAdapter.SelectionViewHolder> {
    private Handler handler = new Handler();
    private List<String> items;
    private Context context;
    /**
     * Shared with the caller and changed in place. It must be non-null, because bind and onClick
     * call contains on it with no check.
     */
    private List<String> selectedItems;
    private int selectedColor;
    private SelectionListener listener;
    /**
     * Upper bound checked only when adding. Removals are always allowed.
     */
    private int maxSelectCount;

    public DialogItemMultiSelectionAdapter(Context context, List<String> selectedItems, int maxSelectCount, SelectionListener listener) {
        this.context = context;
        this.selectedItems = selectedItems;
        this.maxSelectCount = maxSelectCount;
        this.listener = listener;
        selectedColor = context.getResources().getColor(R.color.color_E4CCAA);
    }

    public void setData(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setDataFromArray(@ArrayRes int resId) {
        String[] items = context.getResources().getStringArray(resId);
        // Arrays.asList is fixed-size and backed by the array, so the items are copied into an
        // ArrayList.
        List<String> list = Arrays.asList(items);
        this.items = new ArrayList<>(list.size());
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SelectionViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new SelectionViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dialog_multi_selection, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SelectionViewHolder selectionViewHolder, int i) {
        selectionViewHolder.bind(items.get(i));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    public class SelectionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView textView;
        String item;

        public SelectionViewHolder(@NonNull View itemView) {
            super(itemView);
            this.textView = (TextView) itemView;
            textView.setOnClickListener(this);
        }

        public void bind(String item) {
            this.item = item;
            textView.setTag(item);
            textView.setText(item);
            // Strings compare by equals, so two rows with the same text always show the same
            // selected state.
            boolean isSelected = selectedItems.contains(item);
            textView.setTextColor(isSelected ? selectedColor : ContextCompat.getColor(context, R.color.text_66));
        }

        @Override
        public void onClick(View view) {
            if (selectedItems.contains(item)) {
                // remove(Object) drops only the first equal entry.
                selectedItems.remove(item);
                textView.setTextColor(ContextCompat.getColor(context, R.color.text_66));
                listener.onItemToggled(item, false);
            } else {
                int maxSelect = maxSelectCount;
                // For example, with maxSelectCount 3 and 3 chosen, a fourth tap only calls
                // onMaxSelectReached and the list stays at 3.
                if (selectedItems.size() >= maxSelect) {
                    listener.onMaxSelectReached();
                } else {
                    selectedItems.add(item);
                    textView.setTextColor(selectedColor);
                    listener.onItemToggled(item, true);

                    }
                }

            }
        }


    public interface SelectionListener {
        void onItemToggled(String item, boolean selected);

        void onMaxSelectReached();
    }
}
