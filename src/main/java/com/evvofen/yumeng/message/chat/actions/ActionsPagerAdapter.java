/*
 * Splits a list of actions into pages of eight and shows each page as a GridView inside a
 * ViewPager, building grids as the pager asks for them and removing them when it discards them.
 * Each grid's tag holds its page index, so a tap maps back to the action's place in the full list
 * and calls its onClick. A tap on the action at list position 4 also flips its share flag and
 * swaps its icon and text colour.
 */
package com.evvofen.yumeng.message.chat.actions;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evvofen.yumeng.R;

import java.util.ArrayList;
import java.util.List;

import chat.input.actions.ActionsAdapter;
import chat.input.actions.BaseAction;
import chat.input.actions.WeChatShareAction;

public class ActionsPagerAdapter extends PagerAdapter {

    public final Context context;
    public final List<BaseAction> items;
    public final int pageSize = 8;
    public final int pageCount;
    public final ViewPager viewPager;

    public ActionsPagerAdapter(ViewPager viewPager, List<BaseAction> items) {

        this.context = viewPager.getContext();
        // Copies the list, so later changes to the caller's list leave the pages and the page
        // count below unchanged.
        this.items = new ArrayList<BaseAction>(items);
        this.viewPager = viewPager;

        final int total = items.size();
        // Rounds up: 9 actions give (9 + 7) / 8 = 2 pages, 8 give 1, and an empty list gives 0.
        this.pageCount = (total + pageSize - 1) / pageSize;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int start = position * pageSize;
        // For page 1 of 9 actions, start is 8 and end is min(16, 9) = 9, so the last page holds a
        // single action.
        int end = Math.min(start + pageSize, items.size());
        List<BaseAction> pageItems = items.subList(start, end);
        GridView gridView = new GridView(context);
        ActionsAdapter adapter = new ActionsAdapter(context, pageItems);
        gridView.setAdapter(adapter);
        gridView.setNumColumns(items.size());
        gridView.setSelector(R.color.transparent);
        gridView.setHorizontalSpacing(0);
        gridView.setVerticalSpacing(0);
        gridView.setGravity(Gravity.CENTER);
        // The click listener reads the page index back from this tag.
        gridView.setTag(position);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                int pagerPosition = (Integer) parent.getTag();
                // Page 1, grid index 0 gives list position 1 * 8 + 0 = 8.
                final int position = pagerPosition * pageSize + index;
                items.get(position).onClick();

                // The action at index 4 toggles between an enabled and a disabled look
                if (position==4){
                    // The cast requires the action at list position 4 to be a WeChatShareAction;
                    // any other type there throws ClassCastException.
                    WeChatShareAction action = (WeChatShareAction)items.get(position);
                    if (action.getShareEnabled()){
                        view.findViewById(R.id.imageView).setBackgroundResource((action.getDisabledIconResId()));
                        ((TextView)view.findViewById(R.id.textView)).setTextColor(context.getResources().getColor(R.color.color_999999));
                        action.setShareEnabled(false);
                    }else {
                        view.findViewById(R.id.imageView).setBackgroundResource((action.getEnabledIconResId()));
                        ((TextView)view.findViewById(R.id.textView)).setTextColor(context.getResources().getColor(R.color.color_E4CCAA));
                        action.setShareEnabled(true);
                    }
                }

            }
        });
        container.addView(gridView);
        return gridView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged instead of
        // keeping the existing grids.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the grid itself as the page key, so an identity check is enough.
        return view == object;
    }
}
