/*
 * Counts down a share cooldown in one-second ticks. Each tick publishes the remaining time as an
 * HH:MM:SS string to the view model's countdownState, and when time runs out it clears the
 * shared-seek flag in seekStore.
 */
package com.privovio.godofwealth2.view.worship.seeksign.classical

import android.os.CountDownTimer
import java.util.concurrent.TimeUnit

/**
 * 分享的倒數計時器
 *
 * @property viewModel ViewModel
 */
class ShareCountDownTimer(
    millisInFuture: Long,
    private val viewModel: SignContentViewModel
) : CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // Each field subtracts the larger unit already counted, and whole days are dropped. For
        // example, 90061000 ms (1 day, 1 h, 1 min, 1 s) shows as 01:01:01.
        val hms = String.format(
            "%02d:%02d:%02d",
            TimeUnit.MILLISECONDS.toHours(millisUntilFinished) - TimeUnit.DAYS.toHours(
                TimeUnit.MILLISECONDS.toDays(
                    millisUntilFinished
                )
            ),
            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(
                TimeUnit.MILLISECONDS.toHours(
                    millisUntilFinished
                )
            ),
            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                TimeUnit.MILLISECONDS.toMinutes(
                    millisUntilFinished
                )
            )
        )
        viewModel.countdownState.value = hms
    }

    override fun onFinish() {
        viewModel.seekStore.setSharedSeek(false)
    }
}
