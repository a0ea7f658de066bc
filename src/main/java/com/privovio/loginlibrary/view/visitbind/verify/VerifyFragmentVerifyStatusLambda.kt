/*
 * Applies a new VerifyData to VisitBindVerifyFragment. It hides the keyboard through the
 * ActivityHost's activity, then calls prepareAndShow again with the new timing. The phone number,
 * password and title are taken unchanged from the fragment.
 */
package com.privovio.loginlibrary.view.visitbind.verify

import app.login.view.ActivityHost
import login2.VerifyData
import util.KeyboardUtils

/**
 * 認證身分處理
 */
internal class VerifyFragmentVerifyStatusLambda(
    private val fragment: VisitBindVerifyFragment
) : (VerifyData) -> Unit {
    override fun invoke(verifyData: VerifyData) {
        (fragment.activity as? ActivityHost)?.let { activityHost ->
            activityHost.getActivity()?.let { KeyboardUtils.hideKeyboard(it) }
        }
        // The same duration is passed as both verifyCodeDurationNum and verifyCodeDuration. The
        // resend interval comes from the same VerifyData.
        val duration = verifyData.verifyCodeDuration
        val verifyCodeResendInterval = verifyData.verifyCodeResendInterval
        //切換狀態
        fragment.prepareAndShow(
            verifyCodeDurationNum = duration,
            verifyCodeDuration = duration,
            resendInterval = verifyCodeResendInterval,
            countryCode = fragment.countryCode,
            cellphone = fragment.cellphone,
            password = fragment.password,
            verifyPageTitle = fragment.pageTitle
        )
    }
}
