/*
 * Lets the user set a first password or change an existing one. The "isSetPasswd" extra picks the
 * mode: 0 means set, and any other value means change. The mode decides the title and which
 * success message is shown. Tapping confirm runs validatePassword, which trims both fields and
 * checks them. If they pass, submitPassword sends them to the server through ApiService and keeps
 * the subscription in the inherited disposable container. On success, ResultConsumer shows a
 * toast, returns RESULT_OK and finishes. On failure, the server's message is shown, or a fallback
 * if it is empty.
 */
package com.evvofen.yumeng.activity

import app.api.ApiService
import app.util.ToastHelper

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.evvofen.yumeng.App
import com.evvofen.yumeng.R
import com.evvofen.yumeng.bean.ResultObject
import com.evvofen.yumeng.exception.ForestException

import errors.ErrorHandler

import java.lang.ref.WeakReference

import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_set_password.*

class SetPasswordActivity : BaseActivity(), View.OnClickListener {

    //密码设置模式（0：未设置，1：修改密码）
    private var passwordMode: Int = 0 // 密码模式(判断进入的是设置模式还是重置模式)

    // Checks run in a fixed order: empty, then length, then match. For example, "abc" and "abc"
    // match but show the too-short toast, while "abcdef " trims to "abcdef" and passes with length
    // 6.
    fun validatePassword() { //验证密码
        val password = et_password.text.toString().trim()
        val again = et_password_again.text.toString().trim()
        if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(again)) { //判断输入的密码是否为空
            // Both lengths are tested before equality, so "abcdef" and "abc" show the too-short
            // message rather than the mismatch one.
            if (password.length >= 6 && again.length >= 6) { //判断输入的密码是否少于6位
                if (again == password) { //验证两次密码是否一致
                    submitPassword(password, again)
                } else { // 两次输入的密码不一致
                    ToastHelper.showShortToast(this, getString(R.string.two_password_not_match))
                }
            } else { // 密码少于6位
                ToastHelper.showShortToast(this, getString(R.string.password_can_not_less_six))
            }
        } else { //密码为空
            ToastHelper.showShortToast(this, getString(R.string.login_enter_password_hint))
        }
    }

    override fun onClick(v: View?) {
        // Compares the clicked view against the synthetic view references. Views other than these
        // two are ignored.
        when (v) {
            iv_image -> {
                this.onBackPressed()
            }
            bt_comform -> {
                validatePassword()
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_password)
        passwordMode = this.intent.getIntExtra("isSetPasswd", 0)
        if (passwordMode == 0) {
            txt_title.text = getString(R.string.set_password_set)
        } else {
            txt_title.text = getString(R.string.set_change_set)
        }
        iv_image.setOnClickListener(this)
        bt_comform.setOnClickListener(this)
    }

    fun submitPassword(passwrod1: String, password2: String) { // 提交需要修改的密码到服务器
        // Both strings are equal when this is called from validatePassword, and both are sent.
        val disposable1 = ApiService.getInstance().changePassword(1, null, passwrod1, password2)
            .subscribe(
                ResultConsumer(
                    this
                ), object : ErrorHandler("/n3/edcr/suvfgc-yvddaw") {
                    // Falls back to a generic error string when the exception message is null or
                    // empty. The toast uses the application context.
                    override fun showError(e: ForestException) {
                        val errorMsg = e.message
                        ToastHelper.showShortToast(
                            App.getInstance(),
                            if (TextUtils.isEmpty(errorMsg)) getString(R.string.set_password_error) else errorMsg,
                        )
                    }
                },
            )
        disposable.add(disposable1)
    }

    // A nested class holding only a weak reference, so a pending request does not keep a closed
    // activity alive.
    class ResultConsumer(activity: SetPasswordActivity) : Consumer<ResultObject<*>> {
        private val activityRef: WeakReference<SetPasswordActivity>? = WeakReference(activity)

        override fun accept(data: ResultObject<*>) { // 成功回调
            val activity = if (activityRef != null) activityRef.get() else null
            // If the activity has already been collected, the result is dropped without a toast or
            // setResult.
            if (activity == null) {
                return
            }
            if (activity.passwordMode == 0) { //设置模式
                ToastHelper.showShortToast(
                    App.getInstance(),
                    activity.getString(R.string.set_password_success),
                ) //通知 修改成功
            } else {
                ToastHelper.showShortToast(
                    App.getInstance(),
                    activity.getString(R.string.modify_password_success),
                ) //通知 修改成功
            }
            // setResult must come before finish so the calling screen receives RESULT_OK.
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}
