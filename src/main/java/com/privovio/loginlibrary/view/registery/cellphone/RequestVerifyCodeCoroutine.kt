/*
 * Requests an SMS verification code for one number and writes the outcome to the view model's
 * verifyCodeState.
 */
package com.privovio.loginlibrary.view.registery.cellphone

import app.result.Result as VerifyCodeResult

/**
 * 要求發送驗證碼給輸入的手機號碼
 *
 * @property cellphone 輸入的手機號碼
 */
class RequestVerifyCodeCoroutine(
    private val viewModel: RegistryCellphoneViewModel,
    private val cellphone : String
) {
    suspend operator fun invoke() {
        //要求發送驗證碼給該電話號碼
        val requestResult = viewModel.requestVerifyCodeUseCase(cellphone)

        // Success carries the cellphone string itself, not the use case's returned value; Failure
        // carries the error.
        requestResult.onSuccess {
            viewModel.verifyCodeState.setValue(VerifyCodeResult.Success(cellphone))
        }.onFailure {
            viewModel.verifyCodeState.setValue(VerifyCodeResult.Failure(it))
        }
    }
}
