/*
 * Turns the body of a lamp-update response into the GodLamp the screen shows, caching a copy
 * first. Null text fields become empty strings and a null hour or minute becomes 0. The cached
 * form keeps the raw birthday string and separate hour and minute, and it is stored through
 * setLampCache. The returned GodLamp instead holds a birthday parsed by GodLamp.BirthdayFormatter
 * and a single Time built from hour and minute.
 */
package com.privovio.godofwealth2.view.lightup.edit

import com.privovio.godofwealth2.model.data.GodLamp
import com.privovio.godofwealth2.repository.god.remote.api.updatelamp.UpdateGodLampResponseBody
import com.privovio.godofwealth2.repository.god.remote.graphql.getgodlamp.GetGodLampResponseBody

class LampResponseToModel(private val viewModel: LampEditViewModel) :
    ((UpdateGodLampResponseBody) -> GodLamp) {

    override fun invoke(body: UpdateGodLampResponseBody): GodLamp {
        val lamp = GetGodLampResponseBody.Data.Me.GodLamp(
            lunarYear = body.lunarYear.orEmpty(),
            lunarBirthday = body.lunarBirthday.orEmpty(),
            lunarHour = body.lunarHour.orEmpty(),
            birthday = body.birthday.orEmpty(),
            address = body.address.orEmpty(),
            city = body.city.orEmpty(),
            area = body.area.orEmpty(),
            hour = body.hour ?: 0,
            minute = body.minute ?: 0,
            name = body.name.orEmpty(),
            zodiac = body.zodiac.orEmpty()
        )
        // The cache is written before the birthday is parsed, so it is already updated if parsing
        // then throws.
        viewModel.lampRepository.setLampCache(lamp)
        val birthday = GodLamp.BirthdayFormatter.parseBirthday(body.birthday.orEmpty())
        // Example: hour 9 with a null minute gives Time(hour = 9, minute = 0).
        val time = GodLamp.Time(hour = body.hour ?: 0, minute = body.minute ?: 0)
        return GodLamp(
            lunarYear = body.lunarYear.orEmpty(),
            lunarBirthday = body.lunarBirthday.orEmpty(),
            lunarHour = body.lunarHour.orEmpty(),
            birthday = birthday,
            time = time,
            address = body.address.orEmpty(),
            city = body.city.orEmpty(),
            area = body.area.orEmpty(),
            name = body.name.orEmpty(),
            zodiac = body.zodiac.orEmpty()
        )
    }

}
