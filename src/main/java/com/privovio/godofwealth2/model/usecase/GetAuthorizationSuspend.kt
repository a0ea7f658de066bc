/*
 * Builds the divination block authorization from the remaining count, which is read on
 * Dispatchers.IO. For free users only, it also decides whether to show the free-trial hint, at
 * most once per calendar day. Premium users never get the hint. Both paths allow divination only
 * while the count is not zero.
 */
package com.privovio.godofwealth2.model.usecase

import android.text.format.DateUtils
import app.divination.DivinationBlockAuthorization
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Calendar

class GetAuthorizationSuspend(private val useCase: DivinationBlockUseCase) {
    suspend operator fun invoke(): DivinationBlockAuthorization {
        val divinationRemainCount = withContext(Dispatchers.IO) {
            useCase.getRemainCount()
        }

        if (useCase.membershipChecker.isAuthorized()) {
            // Premium
            return DivinationBlockAuthorization(
                remainCount = divinationRemainCount,
                hasHintFreeTrial = false,
                canDivinationBlock = divinationRemainCount != 0
            )
        }

        // Free
        val sharedPreferences = useCase.settings.prefs
        // The hint can show only while this flag is unset or true. DisableFreeTrialHintSuspend
        // sets it to false for good.
        val showAlertToast = if (sharedPreferences.getBoolean("is_show_divination_block_alert", true)) {
            val divinationBlockAlertTime = sharedPreferences.getLong("divination_block_alert_time", 0L)
            if (DateUtils.isToday(divinationBlockAlertTime)) {
                // 今天已經彈出通知了
                false
            } else {
                // 今天還沒彈出
                val editor = sharedPreferences.edit()
                // Storing the current time before returning true makes any later call on the same
                // day take the false branch. The unset default of 0 is never today, so the first
                // call shows the hint.
                editor.putLong("divination_block_alert_time", Calendar.getInstance().timeInMillis)
                editor.apply()
                true
            }
        } else {
            false
        }

        return DivinationBlockAuthorization(
            remainCount = divinationRemainCount,
            hasHintFreeTrial = showAlertToast,
            canDivinationBlock = divinationRemainCount != 0
        )
    }
}
