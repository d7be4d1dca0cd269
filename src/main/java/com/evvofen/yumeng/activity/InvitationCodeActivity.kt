/*
 * Gates a newly registered user behind an invite code: the user types or fetches a code, it is
 * submitted, and success opens MainActivity and clears the other activities. A free code can be
 * applied for through ApplyInvitaionCodeDialog, whose city is prefilled from location outside the
 * domestic channel. A successful application fetches the code again, writes it into the input and
 * clicks confirm, so it flows into the same verification path as a typed code. Opening membership
 * goes through MemberCenterActivity for a result, after which the user center is reloaded and a
 * VIP user is let in. Back navigation is replaced by an exit dialog, and each request's Disposable
 * is added to the inherited disposable collection.
 */
package com.evvofen.yumeng.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import analytics.Analytics
import app.api.ApiService
import app.core.LocationHelper
import app.core.OneClickLoginManager
import app.core.PermissionRequester
import app.core.PermissionType
import helper.ActivityHelper
import app.ui.callback.ResultCallback
import app.ui.callback.SimpleTextWatcher
import app.ui.callback.SingleClickListener
import app.util.ChannelSwitches
import app.util.KvStore
import app.util.ToastHelper
import com.evvofen.yumeng.App
import com.evvofen.yumeng.R
import com.evvofen.yumeng.bean.ResultObject
import com.evvofen.yumeng.bean.UserCenter
import com.evvofen.yumeng.exception.ForestException
import com.evvofen.yumeng.widget.ApplyInvitaionCodeDialog
import com.evvofen.yumeng.widget.MainDialog
import com.gyf.immersionbar.ImmersionBar
import errors.ErrorHandler
import java.lang.ref.WeakReference
import java.util.TreeMap
import io.reactivex.functions.Consumer

class InvitationCodeActivity : BaseActivity(), View.OnClickListener {

    private val reviewingDialog by lazy {
        MainDialog(this).apply {
            showTitle(getString(R.string.commit_success) )
            showContent(getString(R.string.reviewing_tip) )
        }
    }

    /**
     * Shown on Back; confirming clears the stored login info and starts one-click login, while
     * cancel does nothing and leaves the user on this screen.
     */
    private val exitDialog by lazy {
        MainDialog(this).apply {
            showTitle(getString(R.string.exit_tip) )

            setListener( object : ResultCallback {
                override fun cancel() {

                }

                override fun onItemSelected(index: Int) {
                    KvStore.clearLoginInfo()
                    OneClickLoginManager.getInstance().startOneClickLogin(this@InvitationCodeActivity)

                }
            })
        }
    }

    private val applyDialog by lazy {
        ApplyInvitaionCodeDialog(this)
    }

    /**
     * Request code for the membership screen; onActivityResult reloads the user center only when a
     * result arrives with this same code and RESULT_OK.
     */
    private val requestCode = 0X31

    private var inviteCode = ""

    companion object Launcher {
        /**
         * Chooses the screen from the stored "registerPay" flag: 0, or no stored value since 0 is
         * the default, opens this activity, and any other value such as 1 opens
         * RegisterPayActivity instead.
         */
        fun start(context: Context) {
            val cls = if (KvStore.getInt("registerPay", 0) == 0) {
                InvitationCodeActivity::class.java
            } else {
                RegisterPayActivity::class.java
            }
            context.startActivity(Intent(context, cls))
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .keyboardEnable(false)
                .statusBarDarkFont(true)
                .navigationBarEnable(false)
                .init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invitation_code)

        findViewById<TextView>(R.id.txt_title).text = getString(R.string.invitation_code_title)

        Analytics.trackEvent("输入邀请码页",120)

        bindListeners()// 绑定点击事件

        // Location, used only to prefill the apply dialog's city, is requested only outside the
        // domestic channel.
        if (!ChannelSwitches.isDomesticChannel()) {
            requestLocationPermission()
        }

        val eventName = "perfect_info_view_two"
        val eventParams = mapOf("gender" to getString(R.string.man))
        Analytics.reportEvent(this,eventName, eventParams)
    }

    /**
     * 绑定事件
     */
    private fun bindListeners() {
        // 确认
        findViewById<Button>(R.id.btn_confirm).setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View?) {
                Analytics.trackEvent("填入邀请码",4)
                Analytics.trackEvent("邀请码-确认",1016)
                val code = findViewById<EditText>(R.id.et_code)
                // Trimmed so that input of only spaces counts as empty and gets the prompt toast
                // instead of a request.
                val inviteCode = code.text.toString().trim();
                if (TextUtils.isEmpty(inviteCode)) {
                    ToastHelper.showShortToast(this@InvitationCodeActivity, getString(R.string.please_enter_invite_code) )
                    return
                }

                // The tip shown here is dismissed by both onCodeCommitted and the verification
                // error handler.
                showTip(null )
                startVerifyCode(inviteCode)
            }
        })

        // 免费申请-查收邀请码
        findViewById<TextView>(R.id.tv_get).setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View?) {
                Analytics.trackEvent("邀请码-免费申请-查收邀请码",1018)
                requestFreeCode()
            }
        })

        // 免费申请-马上申请
        findViewById<TextView>(R.id.tv_apple).setOnClickListener(this)

        // 开通会员
        findViewById<TextView>(R.id.tv_open).setOnClickListener(this)

        // 返回
        findViewById<ImageView>(R.id.iv_image).setOnClickListener(this);

        // 监听输入框触摸事件：
        findViewById<EditText>(R.id.et_code).setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                Analytics.trackEvent("邀请码-他人邀请码输入框",1014)
            }
            // Returning false leaves the touch unconsumed, so the EditText still takes focus and
            // places the cursor normally.
            false
        }
        // 监听输入框变化触摸事件：
        findViewById<EditText>(R.id.et_code).addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                val code = s.toString();
                // The event fires on every change while the text is 16 or more characters long, so
                // typing a 20-character code one character at a time reports it five times.
                if (code.length >= 16) {
                    Analytics.trackEvent("邀请码-他人邀请码输入框输入",1015)
                }
            }
        })

        // 马上申请-三种方式回调参数
        applyDialog.setOnSubmitListener { cityName, channelType ->
                requestRecommendation(cityName, channelType)
            }
    }

    /**
     * 开启定位
     */
    private fun startLocation() {
        // The listener acts only when errorCode is 0: a non-empty city goes to the dialog, an
        // empty one falls back to the last known location, and any other error code leaves the
        // city unset.
        locationHelper.setListener {
                location ->
            if (location.errorCode == 0) {
                if (!TextUtils.isEmpty(location.city)) {
                    // 设置搜索的地方
                    applyDialog.setCity(location.city)
                } else {
                    useLastKnownCity()
                }
            }
        }
        locationHelper.startLocation()
    }

    /**
     * 请求定位权限
     */
    private fun requestLocationPermission() {
        // No permission request is made once ActivityHelper reports the activity as destroyed.
        if (!ActivityHelper.isActivityDestroyed(this)) {
            // The callback ignores isGrant, so startLocation runs whether or not the permission
            // was granted.
            PermissionRequester.getInstance().requestPermission(
                this, javaClass.name,
                { permission, isGrant -> startLocation() }, PermissionType.LOCATION
            )
        }
    }

    /**
     * 使用上一次记录的定位城市
     */
    private fun useLastKnownCity() {
        val lastLocation = locationHelper.getLastLocation()
        // Does nothing when there is no previous location or it has no city, leaving the dialog's
        // city as it was.
        if (lastLocation != null && !TextUtils.isEmpty(lastLocation.city)) {
            // 设置搜索的地方
            applyDialog.setCity(lastLocation.city)
        }
    }

    /**
     * 请求是否有VIP专享等信息
     */
    private fun fetchUserCenter() {
        // The loading tip stays up until UserCenterConsumer or vipRequestCallback dismisses it.
        showTip(getString(R.string.loading1) )
        val disposable = ApiService
            .getInstance().fetchUserCenter()
            .subscribe(
                UserCenterConsumer(this),
                vipRequestCallback
            )
        this.disposable.add(disposable)
    }

    /**
     * Holds the activity through a WeakReference so the pending request does not keep it
     * reachable; once the activity is gone, the result is dropped without a toast or navigation.
     */
    class UserCenterConsumer(  activity: InvitationCodeActivity): Consumer<UserCenter?> {
        private val activityRef = WeakReference(activity)
        override fun accept(userCenter: UserCenter?) {
            if (activityRef?.get() == null) {
                return
            }
            val activity: InvitationCodeActivity? = activityRef.get()
            if (activity != null) {
                activity.onUserCenterLoaded(userCenter )
                activity.dismissTipDialog()
            }
        }
    }

    /**
     * vip 权限检测
     */
    private val vipRequestCallback: ErrorHandler = object : ErrorHandler(this,"/n3/edcr/scfzcr") {
        // Dismisses the loading tip, then toasts the server message or, when it is empty,
        // search_vip_error through the application context.
        override fun showError(e: ForestException) {
            dismissTipDialog()
            val msg = e.message
            ToastHelper.showShortToast(
                App.getInstance(),
                if (TextUtils.isEmpty(msg)) getString(R.string.search_vip_error) else msg
            )
        }
    }

    // 获取用户信息后做跳转判断
    private fun onUserCenterLoaded(userCenter: UserCenter?) {
        // Anything but a loaded user whose isVip is exactly 1 counts as not yet a member: a null
        // center, null userInfo or isVip 0 all show the opening toast and keep the user here.
        if (userCenter == null //
            || userCenter.userInfo == null || userCenter.userInfo.isVip != 1
        ) {
            ToastHelper.showShortToast(this, getString(R.string.vip_opening) )
            return
        }
        ToastHelper.showShortToast(this, getString(R.string.vip_enter) )
        MainActivity.startForRegister(this,true )
        // Keeps MainActivity and finishes the rest, this screen included, so Back from
        // MainActivity does not return here.
        App.finishActivitiesExcept(this, MainActivity::class.java)
    }


    /**
     * 获取邀请码
     */
    private fun requestFreeCode() {

        val disposable = ApiService
            .getInstance().fetchInviteCode()
            .subscribe(

                { object2 ->
                    val code = object2.inviteCode
                    // An empty code from the server is ignored: no text is written and no
                    // verification starts.
                    if (!TextUtils.isEmpty(code)) {
                        // Writing the code and clicking confirm reuses the confirm listener, so a
                        // fetched code gets the same trim, empty check, tip and verification as a
                        // typed one.
                        val et = findViewById<EditText>(R.id.et_code)
                        et.text = SpannableStringBuilder(code)
                        // 获取到邀请码立即验证邀请码
                        findViewById<Button>(R.id.btn_confirm).callOnClick();
                    }
                }, object : ErrorHandler("/n3/edcr/rcscbnc-trcc-skwc") {
            // This request shows no tip, so there is nothing to dismiss; an empty message falls
            // back to invite_code_coming.
            override fun showError(e: ForestException) {
                val msg = e.message;
                ToastHelper.showShortToast(
                    this@InvitationCodeActivity,
                    if (TextUtils.isEmpty(msg)) getString(R.string.invite_code_coming) else msg
                )
            }
        })
        this.disposable.add(disposable);
    }

    /**
     * 开始申请邀请码
     *
     * @param cityName    城市
     * @param chnnelType  渠道
     */
    private fun requestRecommendation(cityName: String, chnnelType: String) {
        // The comparator compares its first argument to its second, which is natural ascending
        // order despite the parameter names, so keys iterate as chnnelType, cityName, type.
        val params: MutableMap<String, String> =
            TreeMap<String, String>(Comparator<String> { s2, s1 -> s2.compareTo(s1) })
        params["cityName"] = cityName
        params["chnnelType"] = chnnelType
        // "type" is always "0" for this request.
        params["type"] = "0"
        // On success the response is ignored and a free code is fetched again, which fills the
        // input and submits it through the confirm button.
        val disposable = ApiService.getInstance().fetchVerifyStatus(params)
            .subscribe(
                Consumer { tierBean ->  onFreeCodeRetry()},
                object : ErrorHandler("/n3/edcr/vyyjq-trcc-skwc") {
                    override fun showError(e: ForestException) {
                        val msg = e.message ?: ""
                        ToastHelper.showShortToast(
                            this@InvitationCodeActivity,
                            if (TextUtils.isEmpty(msg)) getString(R.string.commit_error)  else msg
                        )
                    }
                }
            )
        this.disposable.add(disposable)
    }

    private fun onFreeCodeRetry() {
        // 刷新邀请码
        requestFreeCode()
    }

    /**
     * 请求验证邀请码
     */
    private fun startVerifyCode(code: String) {
        // 验证邀请码
        val disposable = ApiService.getInstance().submitInviteCode(code)
            .subscribe({ userCenter -> onCodeCommitted(userCenter)},
                object : ErrorHandler("/n3/edcr/ncrbtq-trcc-skwc") {
                    // Dismisses the tip from the confirm click before toasting, so after a failed
                    // code the user can edit and confirm again.
                    override fun showError(e: ForestException) {
                        dismissTipDialog()
                        val msg = e.message ?: ""
                        ToastHelper.showShortToast(
                            this@InvitationCodeActivity,
                            if (TextUtils.isEmpty(msg)) getString(R.string.get_verify_code_error)  else msg
                        )
                    }
                })
        this.disposable.add(disposable)
    }

    /**
     * The response value is never read; any successful submit shows the success toast and opens
     * MainActivity in register mode.
     */
    private fun onCodeCommitted(userCenter: ResultObject<*> ) {
        dismissTipDialog()
        ToastHelper.showShortToast(this@InvitationCodeActivity, getString(R.string.invitation_code) )
        MainActivity.startForRegister(this@InvitationCodeActivity, true )
        App.finishActivitiesExcept(this@InvitationCodeActivity, MainActivity::class.java)
    }

    /**
     * Lazy, so on the domestic channel, where location never starts, it is first created in
     * onDestroy by the stopLocation call.
     */
    private val locationHelper by lazy {
        LocationHelper()
    }

    override fun onStart() {
        super.onStart()

    }

    private fun showExitDialog() {
        exitDialog.show()
    }

    /**
     * Does not call super, so Back never closes the screen directly; it always opens the exit
     * dialog.
     */
    override fun onBackPressed() {
        Analytics.trackEvent("邀请码-申请邀请码页面-返回",1020)
        // 不允许返回
        showExitDialog()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both checks are needed: results for other request codes, or a member center closed
        // without RESULT_OK, trigger nothing.
        if (resultCode == RESULT_OK && requestCode == this.requestCode ) {
            // 获取个人中心信息(用于判断是否有VIP权限)
            fetchUserCenter()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        locationHelper.stopLocation()
    }

    override fun onClick(v: View?) {
        // Views are matched by reference against fresh lookups; the back arrow reuses
        // onBackPressed, so it tracks the same event and shows the same exit dialog.
        if (v == findViewById<ImageView>(R.id.iv_image) ) {
            onBackPressed()
        } else if (v == findViewById<TextView?>(R.id.tv_apple) ) {
            Analytics.trackEvent("邀请码-免费申请-点击马上申请",1017)
            applyDialog.show()
        } else if (v == findViewById<TextView>(R.id.tv_open) ) {
            Analytics.trackEvent("邀请码-开通会员",1019)
            val memberCenterIntent = Intent(this@InvitationCodeActivity, MemberCenterActivity::class.java)
            // eventCode 6 is passed to the member center, and requestCode routes its result back
            // to onActivityResult.
            memberCenterIntent.putExtra("eventCode", 6)
            startActivityForResult(memberCenterIntent, requestCode)
        }
    }

}
