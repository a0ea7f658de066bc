/*
 * Emits one ViewState per tick for the code's expiry countdown and the resend cooldown. Both start
 * from the use case's constants and drop by minDelayMillis each tick. The resend button stays
 * disabled until the cooldown reaches zero and then stays enabled. The loop ends after emitting
 * the state whose expiry is zero or below.
 */
package com.privovio.loginlibrary.view.bind.cellphone.verify.usecase

import viewstate.CountDownSeconds
import viewstate.ResendState
import viewstate.ViewState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ViewState>.viewStateTimer() {
    var countDownMillis: Long = MemberBindCellphoneVerifyUseCase.expiryMillis
    var resendMillis: Long = MemberBindCellphoneVerifyUseCase.resendIntervalMillis

    // Initial
    var currentViewState = ViewState(
        countDownSeconds = CountDownSeconds(countDownMillis),
        resendState = ResendState(isEnabled = false, millis = resendMillis)
    )
    emit(currentViewState)

    // A non-positive expiry produces only the initial state, with no delay.
    if (countDownMillis <= 0L) {
        return
    }

    delay(MemberBindCellphoneVerifyUseCase.minDelayMillis)

    do {
        countDownMillis -= MemberBindCellphoneVerifyUseCase.minDelayMillis
        resendMillis -= MemberBindCellphoneVerifyUseCase.minDelayMillis

        currentViewState =
            if (currentViewState.resendState.isEnabled) {
                currentViewState.copy(
                    countDownSeconds = CountDownSeconds(countDownMillis)
                )
            } else {
                // With a 3000 interval and a 1000 step, the states are disabled at 2000 and 1000,
                // then enabled at 0.
                if (resendMillis > 0) {
                    currentViewState.copy(
                        countDownSeconds = CountDownSeconds(countDownMillis),
                        resendState = ResendState(isEnabled = false, millis = resendMillis)
                    )
                } else {
                    currentViewState.copy(
                        countDownSeconds = CountDownSeconds(countDownMillis),
                        resendState = ResendState(isEnabled = true, millis = resendMillis)
                    )
                }
            }

        emit(currentViewState)

        if (countDownMillis <= 0) {
            break
        }
        delay(MemberBindCellphoneVerifyUseCase.minDelayMillis)
    } while (true)
}
