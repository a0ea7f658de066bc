/*
 * Checks verifyCode for cellphone through the use case and publishes the Result to verifyResult.
 */
package com.privovio.loginlibrary.view.bind.cellphone.verify

/**
 * Verify code.
 */
internal suspend fun MemberBindCellphoneVerifyViewModel.verify(verifyCode: String) {
    useCase
        .verify(verifyCode, cellphone)
        .also { verifyResult.setValue(it) }
}
