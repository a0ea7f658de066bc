package app.dialog

import android.text.Editable
import android.text.TextWatcher

/**
 * Every callback is a final no-op, so subclasses cannot override any of them.
 */
open class SimpleTextWatcher : TextWatcher {

    final override fun afterTextChanged(s: Editable?) = Unit

    final override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    final override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
}
