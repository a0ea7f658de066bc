/*
 * Dialog variant of the base login screen: a matching login result starts LoginViewModel.login in
 * the fragment's lifecycleScope. onCreate observes loginStateLiveData and calls
 * onLoginFlowFinished when it reports Success. onCreate is final, so subclasses cannot drop the
 * observer registration.
 */
package com.privovio.godofwealth2.view.setting.baselogin

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.privovio.godofwealth2.view.login.LoginViewModel
import kotlinx.coroutines.launch
import login.DeviceType
import org.koin.android.ext.android.inject

abstract class BaseLoginDialogFragment : DialogFragment() {
    /**
     * Pulled lazily from the Koin container rather than a fragment ViewModelProvider.
     */
    private val loginViewModel: LoginViewModel by inject()

    companion object {
        const val DEFAULT_CODE = 0
        const val REQUEST_CODE_LOGIN = 100
        // Same values as BaseLoginActivity; LoginSuccess uses that class's success code.
        const val RESULT_CODE_LOGIN_SUCCESS = 111
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_LOGIN &&
            resultCode == RESULT_CODE_LOGIN_SUCCESS
        ) {
            // Null data skips login even on a success code.
            data?.apply {
                val authType = getIntExtra("data", DeviceType.UNKNOWN.value)
                lifecycleScope.launch {
                    loginViewModel.login()
                }
            }
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed with the fragment itself as owner, not its view lifecycle.
        loginViewModel.loginStateLiveData.observe(this) {
            if (it == LoginViewModel.LoginState.Success){
                onLoginFlowFinished()
            }
        }
    }

    abstract fun onLoginFlowFinished()
}
