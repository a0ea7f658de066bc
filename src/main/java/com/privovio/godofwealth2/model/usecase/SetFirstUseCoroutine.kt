/*
 * Stores the isFirstUse flag under the "is_first_divination_block" key in the divination block use
 * case's preferences whenever execute runs.
 */
package com.privovio.godofwealth2.model.usecase

import androidx.core.content.edit

class SetFirstUseCoroutine(
    private val divinationBlockUseCase: DivinationBlockUseCase,
    private val isFirstUse: Boolean
) {
    fun execute() {
        divinationBlockUseCase.settings.prefs.edit {
            putBoolean("is_first_divination_block", isFirstUse)
        }
    }
}
