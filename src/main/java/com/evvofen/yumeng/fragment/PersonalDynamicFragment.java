/*
 * Shows a paged list of appointment entries and opens a detail screen for a tapped entry. initData
 * must run after inflateView has bound the list view, and it installs the adapter, the footer, the
 * empty view and the item listeners. Each load-more increments page and calls loadPage, whose
 * result passes through AppointmentListConsumer to showAppointments. Tapping an item stores its id
 * and position and starts the detail screen with request code 100. When that screen returns result
 * 1103, loadDynamics fetches the entry again and ItemUpdateConsumer swaps it into the remembered
 * position.
 */
package com.evvofen.yumeng.fragment;

import app.util.ToastHelper;

import io.reactivex.disposables.Disposable;

import errors.ErrorHandler;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvofen.yumeng.App;
import com.evvofen.yumeng.R;
import com.evvofen.yumeng.activity.DynamicDetailActivity;
import com.evvofen.yumeng.adapter.PersonalDynamicAdapter;
import com.evvofen.yumeng.bean.AppointmentInfo;
import com.evvofen.yumeng.exception.ForestException;
import com.evvofen.yumeng.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.lang.ref.WeakReference;
import java.util.List;

import io.reactivex.functions.Consumer;

import app.ui.LoadMoreFooter;

import app.api.ApiService;

/**
 * 应约动态
 */
public class PersonalDynamicFragment extends BaseFragment implements PullLoadMoreRecyclerView.OnPullLoadMoreListener {


    @BindView(R.id.pm_recyclerView)
    public PullLoadMoreRecyclerView mPmRecyclerView;
    public PersonalDynamicAdapter adapter;
    public View rootView;
    public int pageSize;
    /**
     * Number of the last page requested. It starts at 1 and is incremented before each load-more
     * request, so the first load-more asks for page 2.
     */
    public int page = 1;
    /**
     * plazaId, type and position describe the last tapped item, and are read later by loadDynamics
     * and ItemUpdateConsumer after the detail screen returns.
     */
    public int plazaId;
    public int type;
    public int position;
    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container) {
        // The view is inflated and bound only once and then reused, so recreating the fragment's
        // view keeps the same list and adapter.
        if (rootView==null){
            rootView= View.inflate(getActivity(), R.layout.fragment_personal_dynamic,null);
            ButterKnife.bind(this,rootView);
        }
        return rootView;
    }

    @Override
    public void initData() {
        // Pull-down refresh and load-more both start disabled. The list only grows through
        // load-more, which showAppointments turns on once a page brings more than five entries.
        mPmRecyclerView.setRefreshing(false);
        mPmRecyclerView.getSwipeRefreshLayout().setEnabled(false);
        mPmRecyclerView.setPushRefreshEnable(false);
        mPmRecyclerView.setLinearLayout();
        mPmRecyclerView.setOnPullLoadMoreListener(this);
        adapter=new PersonalDynamicAdapter(activity,this,R.layout.item_personal_dynamic,0);
        View emptyView= LayoutInflater.from(activity).inflate(R.layout.item_no_dynamic_tips,null);

        View view= LayoutInflater.from(activity).inflate(R.layout.item_personal_detail_footer,null);
        // The footer is always present, and the empty view with the no-dynamic tip is shown while
        // the adapter holds no data.
        adapter.addFooterView(view);
        ((TextView)emptyView.findViewById(R.id.tv_nodata_tips)).setText(App.getInstance().getString(R.string.no_dynamic_tip));
        adapter.setEmptyView(emptyView);
        mPmRecyclerView.setAdapter(adapter);
        setItemListeners();
        adapter.setLoadMoreView(new LoadMoreFooter());
    }
    public final void loadDynamics() {
        // Type 3 sends flag 1 and any other type sends 0; for example, type 2 sends 0.
        Disposable disposable=ApiService.getInstance().fetchAppointmentInfo(plazaId,type==3?1:0)
                .subscribe(new ItemUpdateConsumer(PersonalDynamicFragment.this),new ErrorHandler("/n3/yjvmv/wczvbj") {
                    @Override
                    public void showError(ForestException exception) {
                        ToastHelper.show(App.getInstance(),exception.getMessage());
                    }
                });
        disposables.add(disposable);
    }
    /**
     * The parameter shadows the page field; a successful result goes to showAppointments, which
     * reads the field to decide between replace and append.
     */
    public final void loadPage(int page) {
        Disposable disposable= ApiService.getInstance().fetchUserList(page,pageSize,2)
                .subscribe(new AppointmentListConsumer(),new ErrorHandler("/n3/edcr/yjvmv-vjj-jbdz") {

                    @Override
                    public void showError(ForestException exception) {
                        ToastHelper.show(activity,exception.getMessage());
                        // A failed later page is requested again on the next load-more.
                        if (page > 1) {
                            // Example: load-more advanced page to 3 and the request failed, so
                            // page goes back to 2 and the next onLoadMore asks for 3 again.
                            PersonalDynamicFragment.this.page = page - 1;
                        }
                        // The loading indicator is stopped 1.5 seconds later rather than
                        // immediately.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mPmRecyclerView.finishRefresh();
                            }
                        },1500);
                    }
                });
        disposables.add(disposable);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Pre-increment updates the field before the request, so showAppointments sees the new
        // page number.
        loadPage(++page);//加载下一页
    }

    public void showAppointments(List<AppointmentInfo> list){
        // An empty page leaves the existing rows and turns load-more off.
        if (list.size()>0) {
            if (page == 1) {
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
            mPmRecyclerView.finishRefresh();
            // Load-more stays on only when this page had more than five entries; six entries keep
            // it on, five turn it off.
            mPmRecyclerView.setPushRefreshEnable(list.size() > 5);
        }else {
            mPmRecyclerView.finishRefresh();
            mPmRecyclerView.setPushRefreshEnable(false);
        }
    }

    public class AppointmentListConsumer implements Consumer<List<AppointmentInfo>>{
        @Override
        public void accept(List<AppointmentInfo> list) throws Exception {
            showAppointments(list);

        }
    }
    public class ItemUpdateConsumer implements Consumer<AppointmentInfo> {

        /**
         * The fragment is held weakly, so a response that arrives after the fragment is gone is
         * dropped.
         */
        public WeakReference<PersonalDynamicFragment> fragmentRef;
        public ItemUpdateConsumer(PersonalDynamicFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void accept(AppointmentInfo appointmentInfo) throws Exception {
            if (fragmentRef == null || fragmentRef.get() == null) {
                return;
            }
            PersonalDynamicFragment fragment = fragmentRef.get();
            if (appointmentInfo == null || position == -1) {
                return;
            }
            // The entry at the remembered position is replaced in place. It keeps the old entry's
            // type, since the fetched entry's type is overwritten, and only that row is redrawn.
            List<AppointmentInfo> list = fragment.adapter.getData();

            appointmentInfo.setType( list.get(fragment.position).getType());
            list.set(fragment.position, appointmentInfo);
            fragment.adapter.notifyItemChanged(position);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1 or 2 calls onRefresh, whose body is empty.
        if (resultCode==1|| resultCode==2)
        onRefresh();
        if(requestCode==100&&resultCode==1103){

            loadDynamics();
        }
        // Request code 373 or 108 with RESULT_OK makes the adapter refresh its current-user data.
        if ((requestCode==373||requestCode==108)&&resultCode==Activity.RESULT_OK){
            adapter.refreshCurrentUser();
        }
    }
    public final void setItemListeners() {
        // Both listeners behave the same way: they remember the item and open the detail screen
        // with request code 100. Position -1 opens nothing.
        adapter.setItemClickListener(new PersonalDynamicAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int id, int position) {
                plazaId=id;
                PersonalDynamicFragment.this.position=position;
                if (PersonalDynamicFragment.this.position!=-1){

                    // The item's plaza type is sent to the detail screen and later decides the
                    // flag used by loadDynamics.
                    type= adapter.getData().get(PersonalDynamicFragment.this.position).getPlazaInfo().getType();
                    Intent intent=new Intent(activity,DynamicDetailActivity.class);
                    intent.putExtra("plazaId",plazaId);
                    intent.putExtra("type",type);
                    startActivityForResult(intent,100);
                }

            }
        });

        adapter.setItemActionListener(new PersonalDynamicAdapter.ItemActionListener() {
            @Override
            public void onItemAction(int id, int action, int position) {
                plazaId=id;
                PersonalDynamicFragment.this.position=position;
                if (PersonalDynamicFragment.this.position!=-1){
                    type= adapter.getData().get(PersonalDynamicFragment.this.position).getPlazaInfo().getType();
                    Intent intent=new Intent(activity,DynamicDetailActivity.class);
                    intent.putExtra("plazaId",plazaId);
                    intent.putExtra("type",type);
                    startActivityForResult(intent,100);
                }
            }
        });
    }
}
