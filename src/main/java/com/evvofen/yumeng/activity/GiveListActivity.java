/*
 * Shows a list of users passed in by the intent, under the click_praise title. The list comes from
 * the give_list parcelable extra, the current user is found from the stored uid, and tapping a row
 * either opens that user's profile or shows a toast. The same giveList backs both the adapter and
 * the click handler, so a tapped position indexes straight into it.
 */
package com.evvofen.yumeng.activity;

import app.citydb.CityForestStore;
import app.util.KvStore;
import app.util.ToastHelper;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.adapter.GiveListAdapter;
import com.evvofen.yumeng.bean.LikeListBean;
import com.evvofen.yumeng.bean.UserInfo;
import com.evvofen.yumeng.comment.CustomLinearLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

public class GiveListActivity extends BaseActivity {

    @BindView(R.id.back_view)
    public ImageView ivImage;
    @BindView(R.id.txt_title)
    public TextView txtTitle;
    @BindView(R.id.rl_give_list)
    public RecyclerView rlGiveList;

    public GiveListAdapter adapter;
    public UserInfo currentUser;
    /**
     * Taken from the intent as it is, and shared by the adapter and the click handler.
     */
    public ArrayList<LikeListBean> giveList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.GiveListActivity", "onCreate", true);
        setContentView(R.layout.activity_givelist);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        initView();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.GiveListActivity", "onCreate", false);
    }

    /**
     * Back simply finishes the activity.
     */
    @OnClick({R.id.back_view})
    public void onViewClicked() {
        finish();
    }

    public final void initView() {
        txtTitle.setText(getString(R.string.click_praise));

        giveList = getIntent().getParcelableArrayListExtra("give_list");

        // The uid defaults to 0 when none is stored, and CityForestStore resolves it to the
        // UserInfo used for the gender check.
        long userId = KvStore.getLong("uid", 0L);
        currentUser = CityForestStore.getInstance().findUserInfo(userId);

        setupList();
    }

    public final void setupList() {
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Vertical list with scrolling switched on in the custom layout manager.
        layoutManager.setScrollEnabled(true);
        rlGiveList.setLayoutManager(layoutManager);

        adapter = new GiveListAdapter(this, R.layout.item_give_list, giveList);
        rlGiveList.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Example: with current gender 1, a tapped row of gender 1 shows a toast, while a
                // row of gender 2 opens the profile.
                LikeListBean bean = giveList.get(position);
                // Profiles of users with the same gender as the current user cannot be opened.
                if (bean.getGender() == currentUser.getGender()) {
                    // The toast depends only on the current user's gender: 1 picks the first
                    // string, and any other value picks the second.
                    if (currentUser.getGender() == 1) {
                        ToastHelper.showCenterToast(App.getInstance(), getResources().getString(R.string.sorry_to_see_other_ms_info));
                    } else {
                        ToastHelper.showCenterToast(App.getInstance(), getResources().getString(R.string.sorry_to_see_other_men_info));
                    }
                } else {
                    // Opens the profile with the row's avatar, nickname and uid, plus the fixed
                    // value 7.
                    PersonalDetailsActivity.startDefault(GiveListActivity.this, bean.getAvatar(), bean.getNickname(), bean.getUid(), 7);
                }
            }
        });
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.GiveListActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.GiveListActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.GiveListActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.GiveListActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.GiveListActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.GiveListActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.GiveListActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
