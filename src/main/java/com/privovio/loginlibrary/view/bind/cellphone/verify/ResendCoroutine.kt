/*
 * Requests a new code for cellphone through the use case and publishes its Result to resendResult.
 */
package com.privovio.loginlibrary.view.bind.cellphone.verify

/**
 * Resend verify code
 */
internal suspend fun MemberBindCellphoneVerifyViewModel.resend() {
    useCase
        .resend(cellphone)
        .also { result ->
            resendResult.setValue(result)
        }
}
