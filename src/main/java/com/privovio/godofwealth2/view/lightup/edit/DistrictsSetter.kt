/*
 * Publishes a list of district names through the view model's districts event.
 */
package com.privovio.godofwealth2.view.lightup.edit

class DistrictsSetter(private val viewModel: LampEditViewModel) : ((List<String>) -> Unit) {

    override fun invoke(districts: List<String>) {
        viewModel.districts.value = districts
    }

}
