/*
 * Declares the sign-up steps for email and cell-phone accounts. Each channel has three suspend
 * calls: get a registration code with a captcha token, request a verify code, and finish with the
 * verify code and a password. Every outcome comes back as a Result.
 */
package com.privovio.loginlibrary.module.repository.singup

interface SignUpRepository {

    /**
     * On success the Result carries the registration code as a String. On failure the error is
     * held in the Result.
     */
    suspend fun getRegistrationCodeByEmail(
        email: String,
        captchaToken: String
    ): Result<String>

    suspend fun requestVerifyCodeByEmail(email: String): Result<Unit>

    suspend fun finishSignUpByEmail(
        email: String,
        verifyCode: String,
        password: String
    ): Result<Unit>

    suspend fun getRegistrationCodeByCellPhone(
        phone: String,
        captchaToken: String
    ): Result<String>

    suspend fun requestVerifyCodeByCellPhone(phone: String): Result<Unit>

    suspend fun finishSignUpByCellPhone(
        phone: String,
        verifyCode: String,
        password: String
    ): Result<Unit>

}
