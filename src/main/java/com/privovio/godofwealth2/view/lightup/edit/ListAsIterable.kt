/*
 * Returns the city list unchanged, typed as an Iterable of City.
 */
package com.privovio.godofwealth2.view.lightup.edit

import app.model2.City

object ListAsIterable : ((List<City>) -> Iterable<City>) {

    override fun invoke(cities: List<City>): Iterable<City> {
        return cities
    }

}
