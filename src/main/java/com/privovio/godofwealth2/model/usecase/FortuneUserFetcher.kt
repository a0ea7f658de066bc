/*
 * Builds the FortuneUserData used for fortunes from one of three sources, checked in order: the
 * user's saved fortune settings, the god lamp record when the lamp is lit, or the nickname with a
 * fixed birthday. GodLampMapper turns the repository's Result of a lamp response into a GodLamp
 * and fills missing text fields with empty strings and missing times with zero. getFortuneUser
 * blocks the calling thread until the lamp fetch emits.
 */
package com.privovio.godofwealth2.model.usecase

import app.fortune.model.FortuneUserData
import com.privovio.godofwealth2.model.data.GodLamp
import com.privovio.godofwealth2.repository.god.remote.graphql.getgodlamp.GetGodLampResponseBody

class FortuneUserFetcher(private val useCase: FortuneUseCase) {

    object GodLampMapper {
        operator fun invoke(data: Any?): GodLamp {
            // A failed Result rethrows its exception here, and it surfaces from blockingGet in
            // getFortuneUser.
            val result: Result<GetGodLampResponseBody.Data.Me.GodLamp?> = data as Result<GetGodLampResponseBody.Data.Me.GodLamp?>
            val response = result.getOrThrow()
            // A lamp that has not been set up maps to a default GodLamp instead of failing.
            if (response == null) return GodLamp()


            val lunarYear: String = response.lunarYear.orEmpty()

            val lunarBirthday: String = response.lunarBirthday.orEmpty()

            val lunarHour: String = response.lunarHour.orEmpty()

            val birthday: GodLamp.Birthday = GodLamp.BirthdayFormatter.parseBirthday(response.birthday.orEmpty())

            val address: String = response.address.orEmpty()

            val city: String = response.city.orEmpty()

            val area: String = response.area.orEmpty()

            // A missing hour or minute becomes 0, so an absent time reads as 00:00.
            val timeInfo: GodLamp.Time = GodLamp.Time(response.hour ?: 0, response.minute ?: 0)

            val name: String = response.name.orEmpty()

            val zodiac: String = response.zodiac.orEmpty()

            return GodLamp(lunarYear, lunarBirthday, lunarHour, birthday, timeInfo, address, city, area, name, zodiac)
        }
    }

    fun getFortuneUser(): FortuneUserData = if (useCase.userData.fortuneSetting) {
        FortuneUserData(useCase.userData.fortuneName, useCase.userData.fortuneBirthday, useCase.userData.fortuneZodiac, useCase.userData.fortuneSetting)
    } else {
        if (useCase.userData.isLighted) {

            // Typed as (Any?) -> Any? to fit RxLambdaAdapter, whose kind 0 casts the mapped value
            // to GodLamp.
            val mapper: (Any?) -> Any? = GodLampMapper::invoke

            val godLamp: GodLamp = useCase.godLampRepository.getGodLamp().map(RxLambdaAdapter(0, mapper)).blockingGet() as GodLamp

            val name: String = godLamp.name

            val birthday = GodLamp.BirthdayFormatter.formatBirthday(godLamp.birthday, "-")

            val zodiac: String = godLamp.zodiac

            FortuneUserData(name, birthday, zodiac, useCase.userData.fortuneSetting)
        } else {
            // Used when there are no saved settings and the lamp is not lit; the birthday is a
            // fixed value.
            FortuneUserData(useCase.userData.nickname, "1977/01/01")
        }
    }

}
