/*
 * Lists the scoring rules for one grade track. start passes an int "type" extra. onCreate uses
 * that type to pick the title and two parallel string arrays from resources, pairs the arrays
 * index by index into GradeBean items, and shows them in a vertical RecyclerView through
 * GradeRuleAdapter. Type 1, which is also the default when the extra is absent, selects the
 * sentiment arrays under the grow-up title; any other value selects the wealth arrays.
 */
package com.evvofen.yumeng.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.adapter.GradeRuleAdapter;
import com.evvofen.yumeng.bean.GradeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 标题:GradeRuleActivity
 */
public class GradeRuleActivity extends BaseActivity {


    @BindView(R.id.txt_title)
    public TextView mTxtTitle;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    /**
     * contents and fractions are read as parallel arrays: entry i of each forms one rule row.
     */
    public String[] contents;
    public String[] fractions;

    /**
     * Callers pass 1 for grow-up and any other value for wealth. GradeActivity passes its page
     * index plus one.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, GradeRuleActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.GradeRuleActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grade_rule);
        ButterKnife.bind(this);
        // The default of 1 means an intent without the extra shows the grow-up rules.
        int type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            mTxtTitle.setText(R.string.grade_rule_title_grow_up);
            contents = getResources().getStringArray(R.array.sentiment_rule_content);
            fractions = getResources().getStringArray(R.array.sentiment_rule_fraction);
        } else {
            mTxtTitle.setText(R.string.grade_rule_title_wealth);
            contents = getResources().getStringArray(R.array.wealth_rule_content);
            fractions = getResources().getStringArray(R.array.wealth_rule_fraction);
        }
        // A linear layout manager lays the rows out as a single vertical list.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        List<GradeBean> beans = new ArrayList<>();
        // The row count follows contents. fractions needs at least as many entries, or indexing it
        // throws ArrayIndexOutOfBoundsException. With three entries in each array, three beans are
        // built in resource order.
        for (int i = 0; i < contents.length; i++) {
            GradeBean gradeBean = new GradeBean();
            gradeBean.setContent(contents[i]);
            gradeBean.setFraction(fractions[i]);
            beans.add(gradeBean);
        }
        mRecyclerView.setAdapter(new GradeRuleAdapter(beans));
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.GradeRuleActivity", "onCreate", false);
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.GradeRuleActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.GradeRuleActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.GradeRuleActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.GradeRuleActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.GradeRuleActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.GradeRuleActivity", "onStart", false);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.evvofen.yumeng.activity.GradeRuleActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
