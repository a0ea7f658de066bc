/*
 * Handles a click in one of two ways, chosen by factor. With factor 0, the three values are
 * treated as a ToggleButton, an AlmanacGroupFragment and a query string. With any other factor,
 * they are treated as a FlowerDialogFragment, a FlowerStatus and a ReviewType. The values are held
 * as Any and cast inside onClick, so a factor that does not match its arguments throws
 * ClassCastException at click time.
 */
package com.privovio.godofwealth2.view.almanac.search

import android.view.View
import android.widget.ToggleButton
import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.view.worship.flower.FlowerDialogFragment
import com.privovio.godofwealth2.view.worship.flower.FlowerOptionItem
import com.privovio.godofwealth2.view.worship.flower.FlowerStatus
import analytics.SelectFlowerEvent.FlowerCategory
import analytics.SelectFlowerEvent.ReviewType

class ClickListener(
    private val price: Any,
    private val position: Any,
    private val data: Any,
    private val factor: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val DEFAULT_INDEX = 0
        when (factor) {
            DEFAULT_INDEX -> {
                // These bare casts smart-cast price, position and data for the rest of this
                // branch.
                price as ToggleButton
                position as AlmanacGroupFragment
                data as String

                when {
                    price.isChecked -> {

                        // A checked toggle records its tag as the group's selection and pushes
                        // data into the view model's query.
                        position.selected = price.tag as String

                        val viewModel: AlmanacSearchViewModel = position.searchViewModel

                        viewModel.query.value = data
                    }
                    else -> {

                        position.selected = ""

                        val viewModel: AlmanacSearchViewModel = position.searchViewModel

                        // The query is cleared only if it still holds this toggle's text, so
                        // unchecking does not wipe a query that another toggle has since set.
                        if (viewModel.query.value == data)
                            viewModel.query.value = ""
                    }
                }
            }
            else -> {
                price as FlowerDialogFragment
                position as FlowerStatus
                data as ReviewType

                price.applyState(position)
                // binding!! requires the dialog's view to exist when clicked.
                price.binding!!.optionOne.setItemStatus(FlowerOptionItem.ItemStatus.SELECT)
                price.viewModel.currentState = FlowerStatus.Cause
                UserLogger.logSelectFlower(FlowerCategory.CAUSE, data)
            }
        }
    }
}
