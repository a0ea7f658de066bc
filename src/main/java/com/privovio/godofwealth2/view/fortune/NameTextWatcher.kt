/*
 * After every edit, pushes the whole field text into the view model's name. The before-change and
 * on-change callbacks are left empty.
 */
package com.privovio.godofwealth2.view.fortune

import android.text.Editable
import android.text.TextWatcher

class NameTextWatcher(
    private val fragment: FortuneFragment
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // ignored
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // ignored
    }

    override fun afterTextChanged(editable: Editable?) {
        fragment.wishViewModel.setName(editable.toString())
    }

}
