package com.privovio.godofwealth2.view.forum.editarticle

import org.jetbrains.anko.alert
import android.text.Editable
import android.text.TextWatcher
import com.privovio.godofwealth2.R

/**
 * Keeps the save button in step with the text length and warns once the text reaches 100
 * characters.
 */
class ContentLengthWatcher(private val activity: EditArticleActivity) : TextWatcher {
    /**
     * This method is called to notify you that, within s, the count characters beginning at start are about to be replaced by new text with length after.
     *
     * @param s the charsequence being changed
     * @param start the start
     * @param count the count
     * @param after the after
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // do nothing
    }

    /**
     * This method is called to notify you that, within s, the count characters beginning at start have just replaced old text that had length before.
     *
     * @param s the charsequence being changed
     * @param start the start
     * @param before the before
     * @param count the count
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        activity.apply {
            val editInfoLength = binding.search.text.length
            // Empty text (length 0) disables save, and a single character is enough to enable it.
            binding.searchCoinName.isEnabled = editInfoLength > EditArticleActivity.INITIAL_INDEX
            // A new dialog is shown on every change while the length is 100 or more. For example,
            // typing the 100th and the 101st character shows two dialogs. The text itself is never
            // shortened.
            if (100 == editInfoLength || editInfoLength > 100) {
                alert(
                    R.string.dialog_title_words_of_wish_already_reach_upper_limit,
                    null
                ) {
                    positiveButton(R.string.acknowledged, WordLimitDialogListener)
                }.show()
            }
        }
    }

    /**
     * This method is called to notify you that, somewhere within s, the text has been changed.
     * It is legitimate to make further changes to s from this callback,
     * but be careful not to get yourself into an infinite loop, because any changes you make will cause this method to be called again recursively.
     *
     * @param s the editable
     */
    override fun afterTextChanged(s: Editable?) {
        // do nothing
    }

}
