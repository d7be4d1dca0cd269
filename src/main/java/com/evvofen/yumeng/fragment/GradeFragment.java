/*
 * Shows one of two five-level grade tables, chosen by the type argument. Type 1 gives the
 * sentiment table; any other value gives the wealth table, which also swaps the header texts and
 * the label background. initData pairs each icon with the entry at the same index of the content
 * and fraction string arrays and hands the rows to GradeAdapter.
 */
package com.evvofen.yumeng.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvofen.yumeng.R;
import com.evvofen.yumeng.adapter.GradeAdapter;
import com.evvofen.yumeng.bean.GradeBean;
import com.evvofen.yumeng.widget.LineDecoration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class GradeFragment extends BaseFragment {

    @BindView(R.id.tv_label)
    public TextView mTvLabel;

    @BindView(R.id.tv_grade)
    public TextView mTvGrade;

    @BindView(R.id.tv_privilege)
    public TextView mTvPrivilege;

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    public View rootView;

    public int type;

    public int[] icons;
    public String[] contents;
    public String[] fractions;

    /**
     * Puts type into the arguments bundle so that initData can read it back, including after the
     * fragment is recreated.
     */
    public static GradeFragment newInstance(int type){
        //做出一个弱引用
        GradeFragment fragment = new GradeFragment();
        WeakReference<GradeFragment> weakReference = new WeakReference<GradeFragment>(fragment);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        weakReference.get().setArguments(bundle);
        return weakReference.get();
    }

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container) {
        // Inflates and binds only once; later calls return the cached view.
        if(null==rootView) {
            rootView = View.inflate(getActivity(), R.layout.fragment_grade, null);
            ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    @Override
    public void initData() {
        // Defaults to 1, the sentiment table, when the argument is absent.
        type = getArguments().getInt("type", 1);
        if(type==1){
            icons = new int[]{
                    R.mipmap.sentiment_1, R.mipmap.sentiment_2, R.mipmap.sentiment_3, R.mipmap.sentiment_4, R.mipmap.sentiment_5
            };
            contents = getResources().getStringArray(R.array.sentiment_content);
            fractions = getResources().getStringArray(R.array.sentiment_fraction);
        }else{
            icons = new int[]{
                    R.mipmap.wealth_1, R.mipmap.wealth_2, R.mipmap.wealth_3, R.mipmap.wealth_4, R.mipmap.wealth_5
            };
            contents = getResources().getStringArray(R.array.wealth_content);
            fractions = getResources().getStringArray(R.array.wealth_fraction);
            // Only the wealth branch sets these texts, so type 1 shows whatever the layout itself
            // defines.
            mTvGrade.setText(R.string.grade_wealth);
            mTvPrivilege.setText(R.string.grade_noble);
            mTvLabel.setText(R.string.grade_wealth_hint);
            mTvLabel.setBackgroundResource(R.mipmap.icon_wealth_bg);
        }

        //实例化recyclerView
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        List<GradeBean> beanList = new ArrayList<>();
        // The loop runs over icons.length, which is 5, so each string array needs at least five
        // entries or indexing fails.
        for(int i=0; i<icons.length; i++){
            GradeBean bean = new GradeBean();
            bean.setIcon(icons[i]);
            bean.setContent(contents[i]);
            bean.setFraction(fractions[i]);
            beanList.add(bean);
        }
        GradeAdapter adapter = new GradeAdapter(beanList);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new LineDecoration());
    }
}
