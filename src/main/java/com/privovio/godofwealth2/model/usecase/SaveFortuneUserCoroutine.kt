/*
 * Copies the name, birthday, zodiac and setting flag from a FortuneUserData into the user's shared
 * preferences and into the matching in-memory userData fields. Each value is saved before its
 * field is assigned, so the saved and in-memory copies end up holding the same values.
 */
package com.privovio.godofwealth2.model.usecase

import androidx.core.content.edit
import app.fortune.model.FortuneUserData
import login.AppUtils

class SaveFortuneUserCoroutine(
    private val fortuneUseCase: FortuneUseCase,
    private val fortuneUserData: FortuneUserData
) {

    suspend operator fun invoke() {
        with(fortuneUseCase) {
            val userData = userData
            with(fortuneUserData) {
                AppUtils.putStringPref(
                    userData.prefs.preferences,
                    "fortune_name",
                    name
                )
                userData.fortuneName = name

                AppUtils.putStringPref(
                    userData.prefs.preferences,
                    "fortune_birthday",
                    birthday
                )
                userData.fortuneBirthday = birthday

                AppUtils.putStringPref(
                    userData.prefs.preferences,
                    "fortune_zodiac",
                    zodiac
                )
                userData.fortuneZodiac = zodiac

                // The setting flag is saved as a boolean, so it must be read back with getBoolean
                // under fortune_setting.
                userData.prefs.preferences.edit {
                    putBoolean("fortune_setting", isFortuneSetting)
                }
                userData.fortuneSetting = isFortuneSetting
            }
        }
    }
}
