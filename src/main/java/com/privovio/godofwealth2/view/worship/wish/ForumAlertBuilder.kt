/*
 * Adds two buttons to an alert dialog for the wish activity. Both ask the view model to write a
 * votive, but only the positive one then finishes the activity with result code 1077.
 */
package com.privovio.godofwealth2.view.worship.wish

import android.content.DialogInterface
import com.privovio.godofwealth2.R
import org.jetbrains.anko.AlertBuilder

class ForumAlertBuilder(private val activity: WishActivity) : (AlertBuilder<DialogInterface>) -> Unit {

    override fun invoke(builder: AlertBuilder<DialogInterface>) {
        with(builder) {
            negativeButton(activity.getString(R.string.not_now)) {
                activity.viewModel.writeVotive()
            }

            positiveButton(activity.getString(R.string.go_to_forum)) {
                activity.viewModel.writeVotive()
                activity.setResult(1077)
                activity.finish()
            }
        }
    }

}
