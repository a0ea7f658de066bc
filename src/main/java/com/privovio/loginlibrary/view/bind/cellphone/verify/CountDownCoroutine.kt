/*
 * Runs the countdown display, restarting a timer of ViewState values on each resend event, plus
 * one synthetic event at start, and writes each value into countDownState.
 */
package com.privovio.loginlibrary.view.bind.cellphone.verify

import com.privovio.loginlibrary.view.bind.cellphone.verify.usecase.flatMapLatestCoroutine
import com.privovio.loginlibrary.view.bind.cellphone.verify.usecase.initialEmit
import viewstate.ViewState
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

/**
 * Show countdown on UI and enable resend button when reach the limit
 */
internal suspend fun MemberBindCellphoneVerifyViewModel.countDown() {
    val flow = useCase.resendEvents
        .onStart { initialEmit() }
        .transformLatest<Unit, ViewState> { flatMapLatestCoroutine() }
        .flowOn(useCase.dispatcher)
        .onEach {
            countDownState.value = it
        }
    flow.collect()
}
