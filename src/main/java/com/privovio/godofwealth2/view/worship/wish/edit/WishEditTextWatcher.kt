/*
 * After each edit, copies the whole text into the edit view model's wish and content LiveData, and
 * into the shared forum-URL LiveData.
 */
package com.privovio.godofwealth2.view.worship.wish.edit

import android.text.Editable
import android.text.TextWatcher

class WishEditTextWatcher(
    private val fragment: WishEditFragment,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        fragment.viewModel
            .apply {
                // A null Editable is stored as an empty string.
                val content = s?.toString() ?: ""
                wish.content = content
                contentMutable.value = content
            }
        fragment.sharedWishViewModel.mutableForumUrl.value = s?.toString() ?: ""
    }
}
