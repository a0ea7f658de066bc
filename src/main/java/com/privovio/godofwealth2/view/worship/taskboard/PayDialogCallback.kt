/*
 * Wraps TaskBoardActivity.showPayDialog as a no-argument function for callback slots.
 */
package com.privovio.godofwealth2.view.worship.taskboard

class PayDialogCallback(
    private val activity: TaskBoardActivity
) : () -> Unit {
    override fun invoke() {
        activity.showPayDialog()
    }
}
