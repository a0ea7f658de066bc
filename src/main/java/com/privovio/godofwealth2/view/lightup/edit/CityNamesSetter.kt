/*
 * Publishes a list of city names through the view model's cityNames event.
 */
package com.privovio.godofwealth2.view.lightup.edit

/*City name*/
class CityNamesSetter(private val viewModel: LampEditViewModel) : ((List<String>) -> Unit) {

    override fun invoke(cityNames: List<String>) {
        viewModel.cityNames.value = cityNames
    }

}
