/*
 * Final step of the Firebase guest sign-in. It reads the ID token and either starts the anonymous
 * login with it or reports a failed guest registration on the UI thread through UiRunnable action
 * 1.
 */
package com.privovio.loginlibrary.view.registery

import androidx.lifecycle.lifecycleScope
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.GetTokenResult
import kotlinx.coroutines.launch

class IdTokenCompleteListener(
    private val fragment: RegistryEmailFragment,
    private val activity: LoginLibraryMainActivity?
) : OnCompleteListener<GetTokenResult> {
    override fun onComplete(task: Task<GetTokenResult>) {
        val firebaseToken = if (task.isSuccessful) task.result.token else null
        // A failed task and a null or blank token take the same failure path.
        if (firebaseToken.isNullOrBlank()) {
            fragment.showLoading()
            fragment.activity?.runOnUiThread(
                UiRunnable(fragment,1)
            )
        } else {
            // Without a live view, the login is skipped. Launching in the view's lifecycle scope
            // ties the coroutine to that view.
            val owner = fragment.viewLifecycleOwnerLiveData.value ?: return
            owner.lifecycleScope.launch {
                activity?.loginModule?.anonymousLogin(firebaseToken)
            }
        }
    }
}
