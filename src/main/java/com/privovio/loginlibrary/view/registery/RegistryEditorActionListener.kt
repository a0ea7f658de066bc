/*
 * Lets the keyboard's Done action act as a tap on the registry page's tertiary button.
 */
package com.privovio.loginlibrary.view.registery

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/**
 * 鍵盤 Done 動作的監聽器
 */
class RegistryEditorActionListener(private val fragment: RegistryCellphoneFragment) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Returning true consumes Done. Any other action returns false, so default editor handling
        // continues.
        return if (actionId == EditorInfo.IME_ACTION_DONE) {
            // Throws if binding is null.
            fragment.binding!!.tertiaryButton.performClick()
            true
        } else {
            false
        }
    }
}
