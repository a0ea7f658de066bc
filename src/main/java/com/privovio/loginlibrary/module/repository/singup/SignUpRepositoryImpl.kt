/*
 * Implements the sign-up steps. Each one builds an endpoint URL from the profile service's API
 * host plus a fixed path, then passes its arguments to a ProfileWeb call. The registration-code
 * calls map the response to its registrationCode. The other calls end as Result<Unit>, so callers
 * see only success or failure. The class keeps no state of its own, and every call reads the host
 * from the config again.
 */
package com.privovio.loginlibrary.module.repository.singup

import com.privovio.backend2.profile.service.ProfileWeb

/**
 * The constructor is internal, so instances are made inside this module, with the ProfileWeb
 * passed in.
 */
internal class SignUpRepositoryImpl internal constructor(
    private val profileService: ProfileWeb
) : SignUpRepository {

    override suspend fun requestVerifyCodeByEmail(email: String): Result<Unit> {
        // The host and path are joined with no separator, so the host must end in a slash. For
        // example, "h/" plus "profile/signup/email" gives "h/profile/signup/email".
        val url = "${profileService.getConfig().getApiHost()}profile/signup/email"
        return profileService.getRegistrationCodeByEmail(
            url = url,
            email = email
        ).map {
            // Only success matters; the response body is dropped
        }
    }

    override suspend fun finishSignUpByCellPhone(
        phone: String,
        verifyCode: String,
        password: String
    ): Result<Unit> {
        val url = "${profileService.getConfig().getApiHost()}profile/signup/complete/cellphone"
        // The user's verify code goes out in the code field.
        return profileService.signUpCompleteByPhone(
            code = verifyCode,
            phone = phone,
            password = password,
            url = url
        ).map {
            // Only success matters; the response body is dropped
        }
    }

    override suspend fun requestVerifyCodeByCellPhone(phone: String): Result<Unit> {
        val url = "${profileService.getConfig().getApiHost()}profile/signup/cellphone"
        return profileService.resetPasswordBySms(url = url, phone = phone)
    }

    override suspend fun finishSignUpByEmail(
        email: String,
        verifyCode: String,
        password: String
    ): Result<Unit> {
        val url = "${profileService.getConfig().getApiHost()}profile/signup/complete/email"
        // The verify code goes out in the code field, as in the cell-phone flow.
        return profileService.signUpCompleteByEmail(
            code = verifyCode,
            email = email,
            password = password,
            url = url
        ).map {
            // Only success matters; the response body is dropped
        }
    }

    override suspend fun getRegistrationCodeByEmail(
        email: String,
        captchaToken: String
    ): Result<String> {
        val url = "${profileService.getConfig().getApiHost()}profile/signup/registrationcode/Get/email"
        // The captcha token goes out in the request's code field.
        return profileService.getRegistrationCodeByEmail(
            email = email,
            code = captchaToken,
            url = url
        ).map {
            // Only registrationCode is kept from the response. A failed Result passes through map
            // unchanged.
            it.registrationCode
        }
    }


    override suspend fun getRegistrationCodeByCellPhone(
        phone: String,
        captchaToken: String
    ): Result<String> {
        val url = "${profileService.getConfig().getApiHost()}profile/signup/registrationcode/Get/sms"
        // As in the email flow, the captcha token is sent as the code.
        return profileService.getRegistrationCodeByPhone(
            phone = phone,
            code = captchaToken,
            url = url
        ).map {
            it.registrationCode
        }
    }
}
