/*
 * Runs when the user confirms saving a wish. If the forum toggle is on, it first publishes the
 * field's text to the forum. It then always starts the view model save.
 */
package com.privovio.godofwealth2.view.worship.wish.edit

import android.content.DialogInterface
import android.widget.Toast
import com.privovio.godofwealth2.R

class ConfirmSaveClickListener(
    private val fragment:WishEditFragment
):Function1<DialogInterface,Unit>{
    override fun invoke(p1: DialogInterface) {
        if (fragment.binding.toggle.isChecked) {
            fragment.sharedWishViewModel.publishWishToForum(fragment.binding.contentEditText.text.toString())
        }
        fragment.viewModel.save()
        // The toast appears right away, before the save request finishes.
        Toast.makeText(
            fragment.requireActivity(),
            R.string.wish_done,
            Toast.LENGTH_SHORT
        ).show()
    }
}
