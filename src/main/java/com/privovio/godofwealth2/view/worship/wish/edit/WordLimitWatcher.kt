package com.privovio.godofwealth2.view.worship.wish.edit

import android.text.Editable
import android.text.TextWatcher
import com.privovio.godofwealth2.R
import org.jetbrains.anko.alert

class WordLimitWatcher(
    private val fragment: WishEditFragment,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // The length comes from binding.input, not `s`, so this watcher must be attached to that
        // field.
        val binding = fragment.binding!!
        // Alert once the wish reaches 100 characters.
        when (binding.contentEditText.text.length) {
            // Only the change that brings the length from under 100 to 100 or more shows an
            // alert.
            in 100 until 100 + count - before -> {
                fragment.requireActivity().alert(
                    R.string.common_dialog_title,
                    null,
                    WordLimitAlertBuilder
                ).show()
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
