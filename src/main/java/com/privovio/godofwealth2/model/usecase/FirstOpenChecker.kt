/*
 * Returns true until the first call, then stores the flag as false so each later call returns
 * false.
 */
package com.privovio.godofwealth2.model.usecase

class FirstOpenChecker(private val useCase: FortuneUseCase) {

    operator fun invoke(): Boolean {
        val isFirst = useCase.preferenceHolder.prefs.getBoolean("is_first_fortune_sign", true)
        if (isFirst) useCase.preferenceHolder.prefs.edit().putBoolean("is_first_fortune_sign", false).apply()
        return isFirst
    }


}
