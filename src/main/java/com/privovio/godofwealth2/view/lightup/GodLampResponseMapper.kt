/*
 * Maps a repository result for the lamp query to a GodLamp: a failed result is rethrown, and each
 * missing field becomes an empty string or zero.
 */
package com.privovio.godofwealth2.view.lightup

import com.privovio.godofwealth2.model.data.GodLamp
import com.privovio.godofwealth2.repository.god.remote.graphql.getgodlamp.GetGodLampResponseBody

class GodLampResponseMapper : (Result<GetGodLampResponseBody.Data.Me.GodLamp?>) -> GodLamp {
    companion object {
        /**
         * A shared stateless instance that the view model passes to Rx map.
         */
        val instance = GodLampResponseMapper()
    }

    override fun invoke(response: Result<GetGodLampResponseBody.Data.Me.GodLamp?>): GodLamp {
        // A successful result holding null yields the default GodLamp, which the view model treats
        // as no lamp.
        val data = response.getOrThrow() ?: return GodLamp()
        return GodLamp(
            lunarYear = data.lunarYear ?: "",
            lunarBirthday = data.lunarBirthday ?: "",
            lunarHour = data.lunarHour ?: "",
            birthday = GodLamp.BirthdayFormatter.parseBirthday(data.birthday ?: ""),
            time = GodLamp.Time(data.hour ?: 0, data.minute ?: 0),
            address = data.address ?: "",
            city = data.city ?: "",
            area = data.area ?: "",
            name = data.name ?: "",
            zodiac = data.zodiac ?: ""
        )
    }
}
