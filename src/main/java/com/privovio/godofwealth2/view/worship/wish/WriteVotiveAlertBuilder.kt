/*
 * Adds two buttons to an alert dialog. The negative button has the view model write a system
 * votive and then send the wish content, in that order. The positive button shows the
 * votive-writing dialog fragment under the tag "b", unless one is already on screen.
 */
package com.privovio.godofwealth2.view.worship.wish

import android.content.DialogInterface
import com.privovio.godofwealth2.R
import org.jetbrains.anko.AlertBuilder
import com.privovio.godofwealth2.view.worship.wish.votive.WishDialogFragment

class WriteVotiveAlertBuilder(private val activity: WishActivity) : (AlertBuilder<DialogInterface>) -> Unit {

    override fun invoke(builder: AlertBuilder<DialogInterface>) {
        with(builder) {
            negativeButton(activity.getString(R.string.write_votive_by_system)) {
                activity.viewModel.writeVotiveBySystem()
                activity.viewModel.sendWishContent()
            }

            positiveButton(activity.getString(R.string.write_votive_by_user)) {
                val supportFragmentManager = activity.supportFragmentManager
                val fragment = supportFragmentManager.findFragmentByTag("b")
                // Show the votive dialog only when it is not already on screen
                if (fragment != null && fragment is WishDialogFragment) {
                    val isShowing = fragment.dialog?.isShowing ?: false
                    // A fragment still found under "b" whose dialog is hidden or which is being
                    // removed is replaced by a new one.
                    if (!isShowing || fragment.isRemoving) {
                        // showNow adds the fragment right away, so a second tap finds it by the
                        // tag and does not open a duplicate.
                        val newFragment = WishDialogFragment::class.java.newInstance()
                        newFragment.arguments = null
                        newFragment.showNow(supportFragmentManager, "b")
                    }
                } else {
                    val newFragment = WishDialogFragment::class.java.newInstance()
                    newFragment.arguments = null
                    newFragment.showNow(supportFragmentManager, "b")
                }
            }
        }
    }

}
