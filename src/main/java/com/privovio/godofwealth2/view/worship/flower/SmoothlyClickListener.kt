/*
 * Handles a click on the Smoothly option. It passes the given status to the dialog's applyState,
 * marks optionTwo selected, stores Smoothly as the view model's currentState and logs the choice
 * with its review type.
 */
package com.privovio.godofwealth2.view.worship.flower

import android.view.View
import analytics.SelectFlowerEvent.FlowerCategory
import analytics.SelectFlowerEvent.ReviewType
import com.privovio.godofwealth2.model.userlog.UserLogger

class SmoothlyClickListener(
    private val fragment: FlowerDialogFragment,
    private val status: FlowerStatus,
    private val flowerStatus : ReviewType
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.applyState(status)
        fragment.binding!!.optionTwo.setItemStatus(FlowerOptionItem.ItemStatus.SELECT)
        fragment.viewModel.currentState = FlowerStatus.Smoothly
        UserLogger.logSelectFlower(FlowerCategory.SMOOTHLY, flowerStatus)
    }
}
