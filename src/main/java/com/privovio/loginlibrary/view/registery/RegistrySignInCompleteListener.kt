/*
 * Handles the result of a Firebase anonymous sign-in on the registry page. On success it stores
 * the user's UID, requests an ID token and, once the token arrives, passes it to the login
 * module's anonymousLogin on the view lifecycle scope. If the task fails, the user is null, the
 * token task fails or the token is null, the fragment shows loading and runs the guest-register
 * API action with the anonymous-register-failed error.
 */
package com.privovio.loginlibrary.view.registery

import androidx.lifecycle.lifecycleScope
import com.privovio.loginlibrary.util.LoginPreferences
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GetTokenResult
import kotlinx.coroutines.launch
import login.ApiAction
import login.ErrorType

/**
 * 註冊頁匿名登入的結果
 */
class RegistrySignInCompleteListener(
    private val fragment: RegistryCellphoneFragment,
    private val auth: FirebaseAuth,
    private val manager: LoginPreferences
) : OnCompleteListener<AuthResult> {
    override fun onComplete(task: Task<AuthResult>) {
        if (task.isSuccessful) {
            // 匿名登入成功
            val user = auth.currentUser
            // The UID is saved before the token is fetched, so it is kept even when the token step
            // later fails.
            if (user != null) {
                // 儲存匿名登入的UID
                manager.setShowUidKey(user.uid)
                // 取得ID Token
                val tokenResultTask: Task<GetTokenResult> = user.getIdToken(false)
                // The token task is checked once it has completed. Unless it has succeeded, the
                // failure path runs.
                tokenResultTask.addOnCompleteListener {
                if (tokenResultTask.isSuccessful) {
                    // A successful task can still give a null token, which takes the same failure
                    // path as a failed task.
                    val anonymousToken = tokenResultTask.result.token
                    // 後台註冊新會員
                    anonymousToken?.let {
                        // Tied to the view lifecycle, so the call is skipped or cancelled when the
                        // view is destroyed. Nothing is called if loginActivity or loginModule is
                        // null.
                        fragment.viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                            fragment.loginActivity?.loginModule?.anonymousLogin(idToken = it)
                        }
                    } ?: run {
                        // 訪客會員註冊失敗
                        fragment.showLoading()
                        // Failure branch for a null token.
                        fragment.runApiActionOnUi(
                            ApiAction.GUEST_REGISTER,
                            ErrorType.ANONYMOUS_REGISTER_FAILED
                        )
                    }
                } else {
                    // 訪客會員註冊失敗
                    fragment.showLoading()
                    // Failure branch for a token task that did not succeed.
                    fragment.runApiActionOnUi(
                        ApiAction.GUEST_REGISTER,
                        ErrorType.ANONYMOUS_REGISTER_FAILED
                    )
                }
                }
            } else {
                // 訪客會員註冊失敗
                fragment.showLoading()
                // Failure branch for a successful sign-in with no current user.
                fragment.runApiActionOnUi(
                    ApiAction.GUEST_REGISTER,
                    ErrorType.ANONYMOUS_REGISTER_FAILED
                )
            }
        } else {
            // 訪客會員註冊失敗
            fragment.showLoading()
            // Failure branch for the sign-in task itself.
            fragment.runApiActionOnUi(
                ApiAction.GUEST_REGISTER,
                ErrorType.ANONYMOUS_REGISTER_FAILED
            )
        }
    }
}
