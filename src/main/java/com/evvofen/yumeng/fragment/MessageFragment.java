/*
 * Hosts two ChatConversationFragment pages in a pager, the chat list at position 0 and system
 * messages at position 1, under a two-tab header made of plain views. The adapter records each
 * page as it is instantiated and registers this fragment as that page's unread listener, so
 * onUnreadChanged can tell which page reported and show the matching dot. selectTab keeps the
 * pager and the header in step, whichever side starts the change. onViewClicked applies clear and
 * remove-all to the page currently shown.
 */
package com.evvofen.yumeng.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.MessagePushActivity;
import com.evvofen.yumeng.message.chat.conversation.ChatConversationFragment;
import com.evvofen.yumeng.widget.ViewPagerFixed;
import com.google.android.material.tabs.TabLayout;

import butterknife.ButterKnife;

/**
 * The message tab: page 0 lists the chats, page 1 the system messages. Each tab title shows a dot
 * while its page has unread messages; "clear" marks the shown page read, "remove all" empties it,
 * and the bell opens the push settings.
 */
public class MessageFragment extends BaseFragment implements ChatConversationFragment.UnreadListener {
    public TabLayout mTabLayout;
    public ViewPagerFixed vpMessage;
    public TextView tvMessage;
    public View vMessage;
    public TextView tvSystem;
    public View vSystem;
    public View tvChatUnreadNum;
    public View tvSystemUnreadNum;
    public View tvRemoveAll;

    public View rootView;
    /**
     * Filled by instantiateItem rather than getItem, so a page that the fragment manager restores
     * instead of creating is still recorded; a slot stays null until its page is first
     * instantiated.
     */
    public final ChatConversationFragment[] pages = new ChatConversationFragment[2];

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container) {
        // The view is inflated and bound once and then reused when the fragment's view is
        // recreated, so the bound fields keep pointing at the same views.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_message, container, false);
            ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    @Override
    public void initData() {
        // An existing adapter means setup already ran on this reused view; without this return a
        // second adapter and a second page listener would be added.
        if (vpMessage.getAdapter() != null) {
            return;
        }
        vpMessage.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Position 1 gives the system-message page; any other position gives the chat
                // list.
                return ChatConversationFragment.newInstance(position == 1);
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ChatConversationFragment page = (ChatConversationFragment) super.instantiateItem(container, position);
                page.unreadListener = MessageFragment.this;
                pages[position] = page;
                return page;
            }

            @Override
            public int getCount() {
                // The page count follows the array length, which is two.
                return pages.length;
            }
        });
        vpMessage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        selectTab(0);
    }

    public final void selectTab(int position) {
        // Skipped when the pager is already on that page, as it is when onPageSelected calls in,
        // so no redundant page change is requested.
        if (vpMessage.getCurrentItem() != position) {
            vpMessage.setCurrentItem(position);
        }
        vMessage.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        vSystem.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
        tvMessage.setTypeface(null, position == 0 ? Typeface.BOLD : Typeface.NORMAL);
        tvSystem.setTypeface(null, position == 1 ? Typeface.BOLD : Typeface.NORMAL);
    }

    public void showRecentMessages() {
        selectTab(0);
    }

    public void showSystemMessages() {
        selectTab(1);
    }

    @Override
    public void onUnreadChanged(ChatConversationFragment page, int unread) {
        // Pages are matched by identity against the stored system page; any other page counts as
        // the chat page.
        View dot = page == pages[1] ? tvSystemUnreadNum : tvChatUnreadNum;
        if (dot != null) {
            // Only presence is shown: a positive count makes the dot visible, and zero or less
            // removes it from the layout.
            dot.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        }
    }

    public void onViewClicked(View view) {
        // The shown page is looked up before the switch. It can be null while that page has not
        // been instantiated yet, hence the null checks below.
        ChatConversationFragment current = pages[vpMessage.getCurrentItem()];
        switch (view.getId()) {
            case R.id.ll_message:
                selectTab(0);
                break;
            case R.id.ll_system:
                selectTab(1);
                break;
            case R.id.tv_clear:
                if (current != null) {
                    current.clearUnread();
                }
                break;
            case R.id.tv_removeAll:
                if (current != null) {
                    current.removeAll();
                }
                break;
            case R.id.iv_pushSetting:
                startActivity(new Intent(activity, MessagePushActivity.class));
                break;
            default:
                break;
        }
    }
}
