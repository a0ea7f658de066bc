/*
 * Reports whether a city's name equals the name currently held in the view model's city LiveData.
 */
package com.privovio.godofwealth2.view.lightup.edit

import app.model2.City

class CityMatchesSelected(private val viewModel: LampEditViewModel) : ((City) -> Boolean) {

    override fun invoke(city: City): Boolean {
        return city.name == viewModel.city.value
    }

}
