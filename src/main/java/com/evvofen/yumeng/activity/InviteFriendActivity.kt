/*
 * Hosts an invite screen with three pages in a ViewPager that is kept in step with a RadioGroup.
 * Page 0 is InviteFriendFragment, and pages 1 and 2 are InviteFriendListFragment built with 0 and
 * 1. Swiping checks the matching radio button, and checking a button moves the pager. The bottom
 * bar with the withdraw button shows only on page 1. The activity is registered on EventBus from
 * onCreate to onDestroy, and a ShareProfitListBean event fills in the total reward amount.
 */
package com.evvofen.yumeng.activity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.RadioGroup

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.evvofen.yumeng.R
import com.evvofen.yumeng.adapter.ViewPageAdapter
import com.evvofen.yumeng.bean.respond.ShareProfitListBean
import com.evvofen.yumeng.fragment.InviteFriendFragment
import com.evvofen.yumeng.fragment.InviteFriendListFragment
import com.gyf.immersionbar.ImmersionBar

import app.ui.ShareDialog

import com.bumptech.glide.request.RequestOptions

import kotlinx.android.synthetic.main.activity_invite_friend.*

class InviteFriendActivity : BaseActivity() {

    // Built lazily, so the dialog is only created on the first tap of the share view.
    private val shareDialog by lazy { ShareDialog(this) }
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .keyboardEnable(true)
            .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            .statusBarColor(R.color.color_23212D)    //状态栏颜色，不写默认透明色
            .statusBarDarkFont(true)
            .navigationBarEnable(false)
            .init()
    }

    // Replaced in onCreate by the "avatar" extra, which is null when the intent lacks it.
    private var avatarUrl: String? = ""
    private fun setListeners() {
        v_share.setOnClickListener { showShareDialog() }
        iv_image.setOnClickListener { finish() }
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(arg0: Int) {
            }

            override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {
            }

            override fun onPageSelected(arg0: Int) { // 页面选择响应函数


                // Maps the page index to its radio button id, and also sets whether the bottom bar
                // shows. Any index other than 0 or 1 is treated as page 2.
                val value = when(arg0){
                    0->{
                        ll_bottom.visibility = View.GONE
                       R.id.rb_inviteFriend
                     }
                    1->{
                        ll_bottom.visibility = View.VISIBLE
                        R.id.rb_earnings
                    }
                    else ->{
                        ll_bottom.visibility = View.GONE
                        R.id.rb_inviteList
                    }
                }
                // Checking the button fires the listener below, which sets currentItem to the page
                // already shown, so the pager and buttons end up agreeing.
                radioGroup.check(value)
            }

        })
        radioGroup.setOnCheckedChangeListener{ radioGroup: RadioGroup, i: Int ->
            viewPager.currentItem = when(i){
                R.id.rb_inviteFriend->0
                R.id.rb_earnings->1
                else ->2
            }
        }

        bt_withdraw.setOnClickListener {
            // Opens the wallet screen with the fixed argument 4.
            MaleWalletActivity.launch(this,4)
        }

    }

    private fun initView() {
        toolbar.setBackgroundResource(R.color.color_23212D)
        txt_title.text = getString(R.string.invite_friends_title)
        val mFragmentList = ArrayList<Fragment>()
        mFragmentList.add(InviteFriendFragment.newInstance())
        // The two list pages share one fragment type and differ only in the argument passed, 0 or
        // 1.
        mFragmentList.add(InviteFriendListFragment.newInstance(0))
        mFragmentList.add(InviteFriendListFragment.newInstance(1))
        viewPager.adapter = ViewPageAdapter(supportFragmentManager,mFragmentList)
        // Starts on the first page. The bottom bar's initial visibility comes from the layout,
        // because onPageSelected is not called here.
        viewPager.currentItem = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invite_friend)
        avatarUrl = intent.getStringExtra("avatar")
        // Registration must come before any ShareProfitListBean is posted, or that amount is
        // missed. It is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        initView()
        setListeners()
        Glide.with(this)
            .load(avatarUrl)
            .apply(RequestOptions.placeholderOf(R.mipmap.icon_jzsb2))
            .apply(RequestOptions.errorOf(R.mipmap.icon_jzsb))
            .into(iv_avatar)
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    private fun showShareDialog(){
        // Stops repeated taps from calling show on a dialog that is already open.
        if(shareDialog.isShowing)return
        shareDialog.show()

    }

    // Uses EventBus's default thread mode, so it runs on whatever thread posts the event.
    @Subscribe
    fun rewardTotalAmountData(data: ShareProfitListBean){
        tv_money.text = data.rewardTotalAmount
   }

}
