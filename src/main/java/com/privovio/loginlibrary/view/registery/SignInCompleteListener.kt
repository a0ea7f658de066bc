package com.privovio.loginlibrary.view.registery

import com.privovio.loginlibrary.util.LoginPreferences
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth

class SignInCompleteListener(
    private val auth: FirebaseAuth,
    private val manager: LoginPreferences,
    private val fragment: RegistryEmailFragment,
    private val activity: LoginLibraryMainActivity?
) : OnCompleteListener<Any> {
    override fun onComplete(task: Task<Any>) {
        // A successful task with auth.f still null also counts as a failure. It shows loading and
        // then reports a failed guest registration.
        if (!(task.isSuccessful && auth.f != null)) {
            fragment.showLoading()
            fragment.activity?.runOnUiThread(
                UiRunnable(fragment,1)
            )
        } else {
            val user = auth.f
            val localId = user!!.uid
            // The uid is stored before the token request, so it is kept even if that request
            // fails.
            manager.setShowUidKey(localId)
            FirebaseAuth.getInstance(user.t1()).g(user, false)
                .addOnCompleteListener(IdTokenCompleteListener(fragment, activity))
        }
    }
}
