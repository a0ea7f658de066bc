/*
 * Reports whether sign explanation is being used for the first time, and clears the flag so that
 * later calls return false.
 */
package com.privovio.godofwealth2.model.usecase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ExplainSignUseCase.isFirstUse(): Boolean =
    withContext(Dispatchers.IO) {
        val isFirst = appPreferences.isFirstExplainSign
        if (isFirst) {
            appPreferences.isFirstExplainSign = false
        }
        return@withContext isFirst
    }
