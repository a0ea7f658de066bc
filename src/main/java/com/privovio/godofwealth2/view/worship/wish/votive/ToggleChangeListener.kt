/*
 * Passes a toggle's checked state on according to mode: 0 sets a WishDialogFragment's loading
 * flag, and any other mode saves it as the login library's remember-password preference.
 */
package com.privovio.godofwealth2.view.worship.wish.votive

import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import com.privovio.loginlibrary.util.LoginPreferences
import com.privovio.loginlibrary.view.login.LoginFragment

class ToggleChangeListener(private val fragment: Fragment, private val mode: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (mode) {
            // The fragment must match the mode or the cast throws; with no login activity, nothing
            // is saved.
            0 -> (fragment as WishDialogFragment).viewModel.mutableLoading.value = isChecked
            else -> (fragment as LoginFragment).loginActivity?.applicationContext?.apply {
                LoginPreferences.getInstance(this).getPrefs().edit().putBoolean("loginLibrary_isNeedRememberPasswordKey", isChecked).apply()
            }
        }
    }
}
