package app.dialog

import android.text.Editable
import android.text.TextWatcher

/**
 * Every callback is a no-op; a subclass overrides afterTextChanged only.
 */
open class SimpleTextWatcher : TextWatcher {

    override fun afterTextChanged(s: Editable?) = Unit

    final override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    final override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
}
