package com.privovio.loginlibrary.view.visitbind.verify

/**
 * The code page's countdown, one tick a second while its flag is on: the code's time and the
 * resend wait go down by one, and the resend link comes back when the wait is over. A paused page
 * turns the flag off, which ends the ticks.
 */
internal class UiRunnable(
    private val seconds: Int,
    private val flag: VisitBindVerifyFragment.ResendFlag,
    private val fragment: VisitBindVerifyFragment
) : Runnable {
    override fun run() {
        if (!flag.enabled || fragment.binding == null) return
        fragment.verifyCodeDuration--
        if (fragment.resendInterval > 0) fragment.resendInterval--
        fragment.updateResendButton()
        if (fragment.verifyCodeDuration <= 0) {
            flag.enabled = false
        } else {
            fragment.view?.postDelayed(UiRunnable(seconds + 1, flag, fragment), 1000)
        }
    }
}
