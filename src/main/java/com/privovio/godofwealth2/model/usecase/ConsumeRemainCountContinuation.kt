/*
 * Uses up one divination block attempt: it reads the remaining count off the main thread and, only
 * when the count is above zero, stores the current time and the count minus one.
 */
package com.privovio.godofwealth2.model.usecase

import androidx.core.content.edit
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DivinationBlockUseCase.consumeRemainCount() {
    val remainCount = withContext(Dispatchers.IO) { getRemainCount() }
    if (remainCount > 0) {
        settings.prefs.edit { putLong("divination_block_last_time", Calendar.getInstance().timeInMillis) }
        settings.prefs.edit { putInt("divination_block_remain", remainCount - 1) }
    }
}
