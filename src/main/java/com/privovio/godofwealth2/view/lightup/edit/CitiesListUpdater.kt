/*
 * Replaces the view model's cities field with each list it is called with.
 */
package com.privovio.godofwealth2.view.lightup.edit

import app.model2.City

class CitiesListUpdater(private val viewModel: LampEditViewModel) : ((List<City>) -> Unit) {

    override fun invoke(cities: List<City>) {
        viewModel.cities = cities
    }

}
