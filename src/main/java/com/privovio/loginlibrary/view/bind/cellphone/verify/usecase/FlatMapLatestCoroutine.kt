/*
 * Forwards each ViewState from a fresh run of viewStateTimer to this collector, so every call
 * starts a new countdown.
 */
package com.privovio.loginlibrary.view.bind.cellphone.verify.usecase

import viewstate.ViewState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

internal suspend fun FlowCollector<ViewState>.flatMapLatestCoroutine() {
    emitAll(flow { viewStateTimer() })
}
