/*
 * Shows one of two paged lists chosen by listType: 0 loads share profits, anything else loads
 * invited friends. initData sets up the matching adapter and loads page 1, onRefresh resets
 * pageNum to 1, and onLoadMore increments it before calling loadData. Weakly held callbacks pass
 * each page to handleDataList, then replace the adapter data on page 1 or append it on later
 * pages. Failures go to requestCallback.
 */
package com.evvofen.yumeng.fragment

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.api.ApiService
import io.reactivex.disposables.Disposable
import app.util.ToastHelper
import com.evvofen.yumeng.App
import com.evvofen.yumeng.R
import com.evvofen.yumeng.adapter.InviteFriendListAdapter
import com.evvofen.yumeng.adapter.InviteFriendProfitListAdapter
import com.evvofen.yumeng.bean.respond.ShareListBean
import com.evvofen.yumeng.bean.respond.ShareProfitListBean
import com.evvofen.yumeng.exception.ForestException
import com.evvofen.yumeng.widget.pullloadmorerecyclerview.PullLoadMoreRecyclerView
import errors.ErrorHandler
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_invite_friend_list.*
import kotlinx.android.synthetic.main.item_invite_friend_empty.view.*

class InviteFriendListFragment : BaseFragment(), PullLoadMoreRecyclerView.OnPullLoadMoreListener{

    companion object Factory {
        val LIST_TYPE_KEY = "list_type"

        fun newInstance(listType: Int): InviteFriendListFragment {
            val fragment = InviteFriendListFragment()
            val bundle = Bundle()
            bundle.putInt(LIST_TYPE_KEY, listType)
            fragment.arguments = bundle
            return fragment
        }
    }


    private var listType = 0

    // Only the adapter matching listType is ever assigned, so touching the other one throws
    // UninitializedPropertyAccessException.
    private lateinit var mInviteFriendListAdapter: InviteFriendListAdapter
    private lateinit var mInviteFriendProfitListAdapter: InviteFriendProfitListAdapter

    private var pageNum = 1

    private var rootView: View? = null
    // Set by loadData just before requestCallback is read, so each ErrorHandler is built with the
    // path of the request it handles.
    private var requestUrl = ""

    override fun inflateView(inflater: LayoutInflater?, container: ViewGroup?): View? {
        if (rootView == null) {
            rootView = inflater?.inflate(R.layout.fragment_invite_friend_list, container, false)
        }
        return rootView
    }

    override fun initData() {
        // The !! throws if the fragment was created without arguments instead of through
        // newInstance; a missing key falls back to 0, the profit list.
        listType = arguments!!.getInt(LIST_TYPE_KEY,0)
        val footerView = LayoutInflater.from(activity).inflate(R.layout.item_invite_friend_footer, null)
        val emptyView = LayoutInflater.from(activity).inflate(R.layout.item_invite_friend_empty, null)

        // type 0 lists the earnings, any other type the invited friends
        if (listType == 0){
            mInviteFriendProfitListAdapter = InviteFriendProfitListAdapter(R.layout.item_invite_earnings_list)
            mInviteFriendProfitListAdapter.addFooterView(footerView)
            mInviteFriendProfitListAdapter.setEmptyView(emptyView)
            val recyclerView = recycler.recyclerView
            recyclerView.adapter = mInviteFriendProfitListAdapter
        }else{
            mInviteFriendListAdapter = InviteFriendListAdapter(R.layout.item_invite_invite_list)
            // Only the invited-friend list replaces the empty-view text; the profit list keeps the
            // layout's own text.
            emptyView.tv_empty_content.text = App.getInstance().getString(R.string.invite_friends_invite_list_empty)
            mInviteFriendListAdapter.addFooterView(footerView)
            mInviteFriendListAdapter.setEmptyView(emptyView)
            val recyclerView = recycler.recyclerView
            recyclerView.adapter = mInviteFriendListAdapter
        }

        recycler.setRefreshing(true)
        recycler.setPullRefreshEnable(true)
        recycler.setLinearLayout()
        recycler.setOnPullLoadMoreListener(this)

        this.loadData()
    }

    override fun onRefresh() {
        this.pageNum = 1
        this.loadData()
    }

    override fun onLoadMore() {
        this.pageNum++
        this.loadData()
    }

    fun handleDataList(dataList: List<*>) {
        // only a full page of 20 items can be followed by more
        recycler.setPushRefreshEnable(dataList.size == 20)
        if (dataList.size >= 0){
            recycler.finishRefresh()
            // Page 1 comes from the first load or a pull refresh, so the list returns to the top;
            // appended pages keep the scroll position.
            if (pageNum == 1) {
                recycler.scrollToTop()
            }
        }else{
            recycler.finishRefresh()
        }

    }

    private fun loadData() {

        val subscription:Disposable

        if (listType == 0){
            requestUrl = "/n3/duvrc/duvrc-yrktbz-jbdz"
            subscription = ApiService.getInstance().fetchShareProfit(pageNum)
                    .subscribe(ShareProfitListCallback(this), requestCallback)
        }else{
            requestUrl = "/n3/duvrc/duvrc-jbdz"
            subscription = ApiService.getInstance().fetchShareList(pageNum)
                    .subscribe(ShareListCallback(this), requestCallback)
        }
        disposables.add(subscription)
    }

    // A getter, so each read creates a fresh ErrorHandler. Rolling pageNum back means a failed
    // load-more retries the same page: if page 3 fails, pageNum returns to 2 and the next
    // onLoadMore asks for 3 again.
    private val requestCallback get() = object :ErrorHandler(requestUrl){
        override fun showError(error: ForestException?) {
            if (pageNum > 1) pageNum--
            ToastHelper.showShortToast(App.getInstance(), error?.message)
            // The refresh indicator is cleared 1.5 s later, and only if the fragment still has a
            // view, since recycler is looked up through that view.
            Handler().postDelayed({ if (view != null) recycler.finishRefresh() }, 1500)
        }
    }

    // Holds the fragment through a WeakReference, so a pending response does not keep it alive; if
    // it has been collected, the result is dropped.
    class ShareProfitListCallback(activity: InviteFriendListFragment) : Consumer<ShareProfitListBean> {
        private val activityRef: WeakReference<InviteFriendListFragment>

        init {
            activityRef = WeakReference(activity)
        }

        override fun accept(bean: ShareProfitListBean) {
            val activity = activityRef.get()
            if (activity != null) {
                activity!!.handleDataList(bean.shareList)
                // The whole bean is also posted on the default EventBus after the list has been
                // handled.
                EventBus.getDefault().post(bean)
                // pageNum is read when the response arrives: on 1 the adapter's data is replaced,
                // otherwise the page is appended.
                when(activity.pageNum){
                    1 ->
                        activity!!.mInviteFriendProfitListAdapter.setNewData(bean.shareList)
                    else ->
                        activity!!.mInviteFriendProfitListAdapter.addData(bean.shareList)
                }
            }
        }
    }

    class ShareListCallback(activity: InviteFriendListFragment) : Consumer<List<ShareListBean>> {
        private val activityRef: WeakReference<InviteFriendListFragment>

        init {
            activityRef = WeakReference(activity)
        }

        /**
         * Same flow as ShareProfitListCallback, but the response is the plain list and nothing is
         * posted on EventBus.
         */
        override fun accept(cityForestObjectBean: List<ShareListBean>) {
            val activity = activityRef.get()
            if (activity != null) {
                activity!!.handleDataList(cityForestObjectBean)
                when (activity.pageNum) {
                    1 ->
                        activity!!.mInviteFriendListAdapter.setNewData(cityForestObjectBean)

                    else ->
                        activity!!.mInviteFriendListAdapter.addData(cityForestObjectBean)
                }
            }
        }
    }

}
