/*
 * Handles the Firebase sign-in result for guest registration. On success it saves the user's uid
 * in the preferences and requests an ID token, which IdTokenCompleteListener turns into an
 * anonymous login. On failure it shows loading and reports a failed registration on the UI thread.
 */
package com.privovio.loginlibrary.view.registery

import com.privovio.loginlibrary.util.LoginPreferences
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth

class SignInCompleteListener(
    private val auth: FirebaseAuth,
    private val manager: LoginPreferences,
    private val fragment: RegistryEmailFragment,
    private val activity: LoginLibraryMainActivity?
) : OnCompleteListener<AuthResult> {
    override fun onComplete(task: Task<AuthResult>) {
        // A successful task with no current user also counts as a failure. It shows loading and
        // then reports a failed guest registration.
        if (!(task.isSuccessful && auth.currentUser != null)) {
            fragment.showLoading()
            fragment.activity?.runOnUiThread(
                UiRunnable(fragment,1)
            )
        } else {
            val user = auth.currentUser
            val localId = user!!.uid
            // The uid is saved before the token request, so it is kept even if that request fails.
            manager.setShowUidKey(localId)
            // With forceRefresh false, Firebase may return a cached token instead of fetching a
            // new one.
            user.getIdToken(false)
                .addOnCompleteListener(IdTokenCompleteListener(fragment, activity))
        }
    }
}
