/*
 * Declares a Google sign-in login that also receives forwarded activity results.
 */
package com.privovio.loginlibrary.module.usecase.login.googlesignin

import activityresult.ActivityResultHandler
import androidx.fragment.app.Fragment

interface GoogleSignInUseCase :
    ActivityResultHandler {
    suspend fun login(fragment: Fragment): Result<String>
}
