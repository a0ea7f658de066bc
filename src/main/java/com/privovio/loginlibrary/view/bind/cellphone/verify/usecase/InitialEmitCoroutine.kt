/*
 * Emits one Unit, used as a synthetic first resend event.
 */
package com.privovio.loginlibrary.view.bind.cellphone.verify.usecase

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Unit>.initialEmit() {
    emit(Unit)
}
