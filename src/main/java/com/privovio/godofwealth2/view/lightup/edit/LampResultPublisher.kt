/*
 * Wraps a GodLamp in LampResult.Success and posts it to the view model's lampResult LiveData.
 */
package com.privovio.godofwealth2.view.lightup.edit

import com.privovio.godofwealth2.model.data.GodLamp
import lampresult.LampResult

class LampResultPublisher(private val viewModel: LampEditViewModel) : ((GodLamp) -> Unit) {

    override fun invoke(lamp: GodLamp) {
        viewModel.lampResult.value = LampResult.Success(lamp)
    }

}
