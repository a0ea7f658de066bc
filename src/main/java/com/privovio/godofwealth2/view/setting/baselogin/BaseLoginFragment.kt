/*
 * Fragment variant of the base login screen: a login result carrying the success code starts
 * LoginViewModel.login, and the Success state from loginStateLiveData triggers
 * onLoginFlowFinished. Unlike the activity and dialog versions, the view model comes from Koin's
 * viewModel delegate, tying it to this fragment's ViewModelStore.
 */
package com.privovio.godofwealth2.view.setting.baselogin

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.privovio.godofwealth2.view.login.LoginViewModel
import kotlinx.coroutines.launch
import login.DeviceType
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class BaseLoginFragment : Fragment() {
    /**
     * Kept across configuration changes for as long as the fragment's ViewModelStore lives.
     */
    private val loginViewModel: LoginViewModel by viewModel()

    companion object {
        const val DEFAULT_CODE = 0
        const val REQUEST_CODE_LOGIN = 100
        // Must equal the code LoginSuccess sets through BaseLoginActivity.
        const val RESULT_CODE_LOGIN_SUCCESS = 111
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_LOGIN &&
            resultCode == RESULT_CODE_LOGIN_SUCCESS
        ) {
            // Login starts only when the result carries an Intent.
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
        // Final onCreate keeps this registration in place for every subclass.
        loginViewModel.loginStateLiveData.observe(this) {
            if (it == LoginViewModel.LoginState.Success){
                onLoginFlowFinished()
            }
        }
    }

    abstract fun onLoginFlowFinished()
}
