/*
 * Extracts a city's name wherever a City-to-String function is expected.
 */
package com.privovio.godofwealth2.view.lightup.edit

import app.model2.City

/*City -> City name*/
object CityNameSelector : ((City) -> String) {

    override fun invoke(city: City): String {
        return city.name
    }

}
