/*
 * Feeds a list of BaseAction entries to an AdapterView, one row per entry, showing the action's
 * icon as the row background and its title resolved as a string resource. The list is kept by
 * reference, so edits made to it from outside are what the adapter reads on its next call.
 */
package chat.input.actions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvofen.yumeng.R;

import java.util.List;

public class ActionsAdapter extends BaseAdapter {
    public Context context;

    public List<BaseAction> items;

    public ActionsAdapter(Context context, List<BaseAction> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position itself is used as the id, so ids are not stable if the list is reordered.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View itemView = view;
        // Reuses a recycled row when one is passed in; otherwise it inflates a new row with no
        // parent, so layout params on the item layout's root are not applied.
        if (itemView == null) {
            itemView = LayoutInflater.from(context).inflate(R.layout.nim_actions_item_layout, null);
        }

        BaseAction item = items.get(i);

        ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView);
        imageView.setBackgroundResource(item.getIconResId());

        TextView textView = (TextView) itemView.findViewById(R.id.textView);
        // getTitleId is treated as a string resource id and resolved through the adapter's
        // context.
        textView.setText(context.getString(item.getTitleId()));

        return itemView;
    }
}
