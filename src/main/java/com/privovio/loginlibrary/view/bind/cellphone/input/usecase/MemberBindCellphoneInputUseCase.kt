package com.privovio.loginlibrary.view.bind.cellphone.input.usecase

import com.privovio.loginlibrary.module.usecase.cellphone.sms.GetSmsCodeUseCase

/**
 * Sends the bind code to the number the member typed; the result holds the number in the form it
 * was sent to.
 */
internal class MemberBindCellphoneInputUseCase(private val getSmsCodeUseCase: GetSmsCodeUseCase) {
    suspend operator fun invoke(cellphone: String): Result<String> = getSmsCodeUseCase(cellphone)
}
