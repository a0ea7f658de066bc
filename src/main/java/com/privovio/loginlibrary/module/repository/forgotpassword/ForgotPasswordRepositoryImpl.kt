/*
 * Carries out the forgot-password flow by handing each step to the ProfileWeb service and
 * returning its Result unchanged. Four methods build the endpoint by appending a fixed path to the
 * configured API host; the cellphone code request and check call the service's default methods
 * with no URL. A reset takes the same code the matching verify step checks.
 */
package com.privovio.loginlibrary.module.repository.forgotpassword

import com.privovio.backend2.profile.service.ProfileWeb

/**
 * Forgot password relative api implement impl.
 *
 * @property profileService The profile web service.
 */
class ForgotPasswordRepositoryImpl(
    val profileService: ProfileWeb
) : ForgotPasswordRepository {
    override suspend fun requestVerifyCodeByEmail(email: String): Result<Unit> {
        // The path has no leading slash, so the API host is expected to end with one for the
        // joined URL to be well formed.
        val verificationEmailUrl =
            profileService.getConfig().getApiHost() + "profile/verification/email"
        // Sending the email code uses the resetPasswordByEmail overload that takes only url and
        // email, aimed at the verification path.
        return profileService.resetPasswordByEmail(url = verificationEmailUrl, email = email)
    }

    override suspend fun resetPasswordByCellphone(
        cellphone: String,
        password: String,
        code: String
    ): Result<Unit> {
        val resetPasswordMobileUrl =
            profileService.getConfig().getApiHost() + "profile/account/password/reset/sms"
        return profileService.resetPasswordBySms(
            code = code,
            newPassword = password,
            phone = cellphone,
            url = resetPasswordMobileUrl
        )
    }

    override suspend fun verifyTheCodeByEmail(email: String, code: String): Result<Unit> {
        val verifyTheCodeMailUrl =
            profileService.getConfig().getApiHost() + "profile/verification/code/Check/email"
        return profileService.checkCodeEmail(
            code = code,
            email = email,
            url = verifyTheCodeMailUrl
        )
    }

    /**
     * No URL is built here; the endpoint comes from the service's default method.
     */
    override suspend fun requestVerifyCodeByCellphone(cellphone: String): Result<Unit> {
        return profileService.sendVerificationSmsDefault(cellphone)
    }

    override suspend fun verifyTheCodeByCellphone(cellphone: String, code: String): Result<Unit> {
        return profileService.checkCodeSmsDefault(phone = cellphone, code = code)
    }

    override suspend fun resetPasswordByEmail(
        email: String,
        password: String,
        code: String
    ): Result<Unit> {
        val resetPasswordEmailUrl =
            profileService.getConfig().getApiHost() + "profile/account/password/reset/email"
        return profileService.resetPasswordByEmail(
            code = code,
            newPassword = password,
            email = email,
            url = resetPasswordEmailUrl
        )
    }
}
