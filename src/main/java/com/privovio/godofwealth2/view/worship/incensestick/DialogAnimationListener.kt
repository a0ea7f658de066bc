/*
 * Runs when an animation on the incense screen ends. It asks the view model to check the burner.
 * If the first-incense flag is set and the screen was not opened from the task board, it also
 * shows the incense dialog, whose confirm finishes the activity with result code 1029. The other
 * three animator callbacks do nothing.
 */
package com.privovio.godofwealth2.view.worship.incensestick

import android.animation.Animator
import android.os.Bundle
import incense.CheckBurnerViewEvent

class DialogAnimationListener(
    val activity: IncenseStickActivity
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        activity.viewModel.emitEvent(CheckBurnerViewEvent)
        // A null flag counts as false, so no dialog appears until the view model has set it.
        val showAlertDialog = activity.viewModel.isFirstIncenseData.value ?: false
        if (showAlertDialog) {
            val pageTag = activity.intent?.extras?.getString("page_tag")
            // A missing extras bundle or missing tag gives null here, which still allows the
            // dialog.
            if (pageTag != "TaskBoardActivity") {
                montageDialog(
                    "from_incense",
                    FinishWithCodeAction(activity)
                )
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {

    }

    private fun montageDialog(from: String, onFinish: () -> Unit) {
        val tag = "u"
        val fragmentManager = activity.supportFragmentManager
        val f =
            fragmentManager.findFragmentByTag(tag)
        // Do not stack a second dialog over one that is still showing
        if (f is IncenseStickDialogFragment && f.dialog?.isShowing == true && !f.isRemoving) return
        val arguments = Bundle().apply { putString("from", from) }
        val fragment =
            IncenseStickDialogFragment::class.java.newInstance().also { fragment ->
                fragment.arguments = arguments
            }
        fragment.onConfirm = {
            onFinish()
        }
        // showNow commits synchronously, so a later findFragmentByTag with the same tag finds this
        // fragment at once.
        fragment.showNow(fragmentManager, tag)
    }
}
