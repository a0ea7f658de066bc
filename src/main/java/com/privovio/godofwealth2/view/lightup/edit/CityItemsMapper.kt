package com.privovio.godofwealth2.view.lightup.edit

import app.model2.Area
import app.model2.City

object CityItemsMapper : ((List<City>) -> List<String>) {

    /**
     * Cities after the first are ignored; an empty list gives no districts.
     */
    override fun invoke(cities: List<City>): List<String> {
        // Area names of the first city in the list
        return cities.map(City::area)
            .firstOrNull()
            ?.map(Area::name)
            ?: emptyList()
    }

}
