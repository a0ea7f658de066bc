/*
 * Reads the stored tomorrow-unlock flag from preferences, returning false if it was never saved.
 */
package com.privovio.godofwealth2.model.usecase

class IsUnlockTomorrowCoroutine(private val fortuneUseCase: FortuneUseCase) {
    suspend operator fun invoke(): Boolean {
        return fortuneUseCase.preferenceHolder.prefs.getBoolean("is_fortune_unlock_tomorrow", false)
    }
}
