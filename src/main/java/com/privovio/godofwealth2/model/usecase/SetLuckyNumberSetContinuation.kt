/*
 * Replaces the whole stored lucky number set with the given set.
 */
package com.privovio.godofwealth2.model.usecase

import androidx.core.content.edit

internal fun LuckyNumberUseCase.setLuckyNumberSet(newSet: Set<String>) {
    preferences.prefs.edit { putStringSet("lucky_number_set", newSet) }
}
