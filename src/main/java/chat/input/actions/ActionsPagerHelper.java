/*
 * Puts the input panel's actions into a ViewPager and keeps a row of page dots in step with it.
 * setupActionsPager attaches the pager adapter and then calls setupPager, which registers a
 * page-change listener and draws the first set of dots with page 0 selected. Each later page
 * selection rebuilds the whole row through updateIndicators and drawIndicators. The page count is
 * captured once when setup runs, so the dots do not follow later changes to the adapter's size.
 */
package chat.input.actions;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.evvofen.yumeng.message.chat.actions.ActionsPagerAdapter;
import com.netease.nim.uikit.R;

import java.util.List;

public class ActionsPagerHelper {

    public static void setupActionsPager(View rootView, List<BaseAction> actions) {
        ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
        ViewGroup indicators = (ViewGroup) rootView.findViewById(com.evvofen.yumeng.R.id.actions_page_indicator);

        ActionsPagerAdapter pagerAdapter = new ActionsPagerAdapter(viewPager, actions);
        viewPager.setAdapter(pagerAdapter);

        // The count is read after the adapter is attached and passed by value into the listener.
        setupPager(indicators,pagerAdapter.getCount(),viewPager);
    }

    public static void setupPager(ViewGroup container, int pageCount, ViewPager viewPager) {

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                updateIndicators(container,pageCount,i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        drawIndicators(container, pageCount, 0);

    }


    public static void drawIndicators(ViewGroup container, int count, int selected) {
        // With zero or one page no dots are shown, but the container is still cleared so dots from
        // an earlier call do not linger.
        if (count <= 1) {
            container.removeAllViews();
            return;
        }

        container.removeAllViews();
        // Example: count 3 and selected 1 gives three dots with ids 0, 1 and 2, and only the
        // middle one uses the selected image.
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setId(i);
            if (i == selected) {
                // selected
                imageView.setBackgroundResource(com.evvofen.yumeng.R.mipmap.nim_moon_page_selected);
            } else {
                // unselected
                imageView.setBackgroundResource(com.evvofen.yumeng.R.mipmap.nim_moon_page_unselected);
            }
            container.addView(imageView);

        }
    }

    /**
     * Rebuilds every dot instead of changing only the old and the new selection.
     */
    public static void updateIndicators(ViewGroup container, int count, int selected) {
        drawIndicators(container,count,selected);
    }
}
