/*
 * Shows one page of gifts as a four-column grid. The gifts come from the fragment arguments under
 * PAGE_LIST_KEY. onCreateView builds and binds the view only once and returns the cached rootView
 * afterwards. Tapping a gift shows its number in a short toast.
 */
package com.evvofen.yumeng.fragment;

import app.util.ToastHelper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.adapter.DialogRewardAdapter;
import com.evvofen.yumeng.bean.GiftBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class DialogRewardFragment extends BaseFragment {

    /**
     * Argument key under which callers place the parcelable gift list.
     */
    public static String PAGE_LIST_KEY = "DIALOG_PAGE_LIST";

    @BindView(R.id.rcv_dialog_reward_list)
    public RecyclerView rcvDialogRewardList;
    public View rootView;
    public ArrayList<GiftBean> gifts;

    @Override
    public void initData() {

    }

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container) {
        // Returns null because onCreateView is overridden below and builds the view itself.
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is cached, so binding, reading the arguments and setting up the grid happen
        // once; later calls return the same view.
        if (rootView == null) {
            rootView = View.inflate(getActivity(), R.layout.fragment_dialog_reward, null);
            ButterKnife.bind(this, rootView);
            // getArguments must be non-null here; the list read from it feeds both the adapter and
            // the click handler.
            gifts = getArguments().getParcelableArrayList(PAGE_LIST_KEY);
            setupRecycler();
        }
        return rootView;
    }

    public final void setupRecycler() {
        BaseQuickAdapter<GiftBean, BaseViewHolder> adapter = new DialogRewardAdapter(activity, R.layout.item_dialog_reward, gifts);
        // Lays gifts out four per row, e.g. ten gifts fill rows of 4, 4 and 2.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 4);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        rcvDialogRewardList.setLayoutManager(gridLayoutManager);
        rcvDialogRewardList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Position i indexes the same gifts list the adapter shows; concatenating with ""
                // turns the number into toast text.
                ToastHelper.showShortToast(App.getInstance(), "" + gifts.get(i).getNum());
            }
        });
    }
}
