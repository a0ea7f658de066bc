/*
 * Reads the stored today-unlock flag, returning false when it was never saved.
 */
package com.privovio.godofwealth2.model.usecase

class IsUnlockTodayCoroutine(private val fortuneUseCase: FortuneUseCase) {
    suspend operator fun invoke(): Boolean {
        return fortuneUseCase.preferenceHolder.prefs.getBoolean("is_fortune_unlock_today", false)
    }
}
