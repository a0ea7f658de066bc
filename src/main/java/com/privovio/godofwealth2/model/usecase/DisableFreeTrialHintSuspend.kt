/*
 * Turns off the free-tier divination block hint by storing false under the flag
 * GetAuthorizationSuspend reads.
 */
package com.privovio.godofwealth2.model.usecase

class DisableFreeTrialHintSuspend(private val useCase: DivinationBlockUseCase) {
    /**
     * 設定不顯示免費版詢問次數的警告
     */
    suspend operator fun invoke() {
        useCase.settings.prefs.edit()
            .putBoolean("is_show_divination_block_alert", false)
            .apply()
    }
}
