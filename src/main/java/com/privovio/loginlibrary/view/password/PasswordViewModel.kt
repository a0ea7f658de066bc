/*
 * Base contract for password pages: subclasses supply a title, restore their inputs from a Bundle,
 * and report finishPassword results as PasswordEvents on the shared events stream.
 */
package com.privovio.loginlibrary.view.password

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import ka.PasswordEvent
import tracking.PageEvent
import login2.SimpleTimestampedLiveData

abstract class PasswordViewModel : ViewModel() {
    // Results of finishPassword are posted here for the page to observe
    val events: SimpleTimestampedLiveData<PasswordEvent> by lazy {
        SimpleTimestampedLiveData<PasswordEvent>()
    }

    @StringRes
    abstract fun getTitleRes(): Int

    abstract fun finishPassword(password: String, confirmPassword: String)

    abstract fun restoreState(bundle: Bundle)

    /**
     * Returning null means no tracking is sent on success.
     */
    open fun createRequestInfo(): PageEvent? = null
}
