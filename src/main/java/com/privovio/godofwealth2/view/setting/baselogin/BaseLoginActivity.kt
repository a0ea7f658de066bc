/*
 * Base activity for screens that start a login flow and must react when it ends. A result matching
 * REQUEST_CODE_LOGIN and RESULT_CODE_LOGIN_SUCCESS launches LoginViewModel.login in
 * lifecycleScope. The loginStateLiveData observer added in onCreate then calls the subclass's
 * onLoginFlowFinished once the state becomes Success.
 */
package com.privovio.godofwealth2.view.setting.baselogin

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.privovio.godofwealth2.view.login.LoginViewModel
import kotlinx.coroutines.launch
import login.DeviceType
import org.koin.android.ext.android.inject

abstract class BaseLoginActivity: AppCompatActivity() {

    /**
     * Resolved lazily from Koin on first access.
     */
    private val loginViewModel: LoginViewModel by inject()

    companion object {
        const val DEFAULT_CODE = 0
        const val REQUEST_CODE_LOGIN = 100
        // LoginSuccess sets this exact code, so both must stay equal for login to proceed.
        const val RESULT_CODE_LOGIN_SUCCESS = 111
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_LOGIN &&
            resultCode == RESULT_CODE_LOGIN_SUCCESS
        ) {
            // A success result without an Intent does not start login.
            data?.apply {
                val authType = getIntExtra("data", DeviceType.UNKNOWN.value)
                lifecycleScope.launch {
                    loginViewModel.login()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound to the activity's lifecycle, so callbacks arrive only while it is started and stop
        // on destroy.
        loginViewModel.loginStateLiveData.observe(this){
            if (it == LoginViewModel.LoginState.Success){
                onLoginFlowFinished()
            }
        }
    }

    abstract fun onLoginFlowFinished()
}
