/*
 * Stores each received city list in the view model's cities field, replacing the previous list.
 */
package com.privovio.godofwealth2.view.lightup.edit

import app.model2.City

class CitiesAssigner(private val viewModel: LampEditViewModel) : ((List<City>) -> Unit) {

    override fun invoke(cities: List<City>) {
        viewModel.cities = cities
    }

}
