/*
 * A PasswordViewModel that only supplies a title string resource; submitting passwords and
 * restoring state do nothing, so it never posts events.
 */
package com.privovio.loginlibrary.view.password

import android.os.Bundle
import com.privovio.loginlibrary.R

class DefaultPasswordViewModel() : PasswordViewModel() {
    val titleResId: Int

    override fun getTitleRes(): Int {
        return titleResId
    }

    override fun finishPassword(
        password: String,
        confirmPassword: String,
    ) {
    }

    override fun restoreState(bundle: Bundle) {
    }

    init {
        titleResId = R.string.loginlibrary_registry_next_step_button_text
    }
}
