/*
 * Base fragment for login screens. It keeps the cancellable services registered since the last
 * pause and cancels them on pause. It starts intents through the host activity, and reads or
 * writes the login flow's server type only when the host is a LoginLibraryMainActivity.
 * showVerifyCodeResult and runApiAction both go through runApiActionOnUi, which posts a
 * ShowApiActionRunnable to the UI thread. The callback and loading methods do nothing here, so
 * subclasses override the ones they need.
 */
package com.privovio.loginlibrary.view.base

import android.content.Intent
import androidx.fragment.app.Fragment
import com.privovio.loginlibrary.module.service.base.Cancellable
import com.privovio.loginlibrary.module.service.base.ServiceManager
import login.ApiAction
import login.ErrorType
import login.LoginError
import login.LoginType
import app.login.view.VerifyCodeView
import app.login.view.VerifyResultCallback

open class BaseLoginFragment : Fragment(), ServiceManager, VerifyResultCallback, VerifyCodeView {

    /**
     * Holds the services registered since the last pause; onPause empties it, so each registration
     * is cancelled once.
     */
    private val services: MutableList<Cancellable<*, *>> = mutableListOf()

    final override fun register(service: Cancellable<*, *>) {
        this.services.add(service)
    }

    /**
     * Does nothing when the fragment is detached and activity is null.
     */
    final override fun handleIntent(intent: Intent) {
        activity?.startActivity(intent)
    }

    override fun onPause() {
        // Cancels every service before clearing the list, so no pending work outlives the paused
        // screen, then calls the super implementation last.
        services.forEach { it.cancel() }
        services.clear()
        super.onPause()
    }

    /**
     * 將此頁面設定到登入模組上
     */
    fun registerCallback() {
        // Has no effect unless the host is a LoginLibraryMainActivity whose loginModule is not
        // null.
        if (activity is LoginLibraryMainActivity) {
            (activity as LoginLibraryMainActivity).loginModule?.loginView = this
        }
    }

    /**
     * Null when the fragment is detached or hosted by any other activity.
     */
    val loginActivity: LoginLibraryMainActivity?
        get() {
            if (activity is LoginLibraryMainActivity) {
                return activity as LoginLibraryMainActivity
            }
            return null
        }

    /**
     * 取得登入的狀態
     */
    fun getLoginStatus(): LoginType {
        // Any null link in the chain yields LoginType.DEFAULT.
        return loginActivity
            ?.loginModule
            ?.loginFlowManager
            ?.serverType
            ?: LoginType.DEFAULT
    }

    /**
     * The JvmName annotations keep this property's JVM accessors from clashing with the explicit
     * getLoginStatus and setLoginStatus functions.
     */
    var loginStatus: LoginType
        @JvmName("loginStatus") get() = getLoginStatus()
        @JvmName("loginStatus") set(value) = setLoginStatus(value)

    fun setLoginStatus(loginType: LoginType){
        // The write is silently dropped when any link in the chain is null.
        loginActivity?.loginModule?.loginFlowManager?.serverType = loginType
    }

    override fun onRetry(success: Boolean, loginError: LoginError,apiAction: ApiAction) {

    }

    override fun onSuccess(success: Boolean, loginError: LoginError,apiAction: ApiAction) {

    }

    override fun onFailure(success: Boolean, loginError: LoginError,apiAction: ApiAction) {

    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    /**
     * 顯示檢查驗證碼的結果
     */
    final override fun showVerifyCodeResult(code: ErrorType,apiAction: ApiAction) {
        runApiActionOnUi(apiAction,code)
    }

    /**
     * 顯示ApiAction到ui上
     */
    open fun runApiActionOnUi(apiAction: ApiAction,code: ErrorType) {
        // Copies activity to a local so the null check and the call use the same value; posts
        // nothing when detached.
        val activity = activity
        activity?.runOnUiThread(ShowApiActionRunnable(this,code,apiAction))
    }

    /**
     * 顯示ApiAction到ui上
     */
    fun runApiAction(code: ErrorType,apiAction: ApiAction) {
        runApiActionOnUi(apiAction,code)
    }

    companion object
}
