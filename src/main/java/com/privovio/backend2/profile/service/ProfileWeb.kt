package com.privovio.backend2.profile.service

import com.privovio.backend2.profile.service.api.checkregistrationcodebyemail.GetRegistrationCodeByEmailResponseBody
import com.privovio.backend2.profile.service.api.checkregistrationcodebyphone.GetRegistrationCodeByPhoneResponseBody
import com.privovio.backend2.profile.service.api.signupcompletebyemail.SignUpCompleteByEmailResponseBody
import com.privovio.backend2.profile.service.api.signupcompletebyphone.SignUpCompleteByPhoneResponseBody
import network.HttpClient

/**
 * Profile endpoints wrapped in Result. In ProfileWebImpl every call captures network and parsing
 * failures as Result.failure rather than throwing.
 */
interface ProfileWeb {

    /**
     * Supplies the api host, which the default-url overloads below join with a fixed path, and the
     * access token of the calls that send one.
     */
    fun getConfig(): HttpClient

    /**
     * Retrofit
     * POST
     */
    suspend fun checkCodeEmail(
        url: String,
        email: String,
        code: String,
    ): Result<Unit>

    /**
     * Retrofit
     * POST
     */
    suspend fun signUpByPhone(
        phone: String,
        url: String,
    ): Result<Unit>

    /**
     * Retrofit
     * POST
     */
    suspend fun signUpCompleteByEmail(
        url: String,
        email: String,
        code: String,
        password: String,
    ): Result<SignUpCompleteByEmailResponseBody>

    /**
     * Retrofit
     * POST
     */
    suspend fun resetPasswordByEmail(
        url: String,
        email: String,
    ): Result<Unit>

    /**
     * Sends the verification code and the new password with the email, as in
     * ResetPasswordByEmailResult.
     */
    suspend fun resetPasswordByEmail(
        url: String,
        code: String,
        email: String,
        newPassword: String
    ): Result<Unit>

    /**
     * Retrofit
     * POST
     */
    suspend fun resetPasswordBySms(
        url: String,
        phone: String,
    ): Result<Unit>

    /**
     * Sends the verification code and the new password with the phone, as in
     * ResetPasswordBySmsResult.
     */
    suspend fun resetPasswordBySms(
        url: String,
        code: String,
        phone: String,
        newPassword: String
    ): Result<Unit>

    /**
     * Retrofit
     * POST
     */
    suspend fun sendVerificationEmail(
        url: String,
        authorization: String,
        password: String,
        email: String,
    ): Result<Unit>

    /**
     * Retrofit
     * POST
     */
    suspend fun sendVerificationSms(
        url: String,
        authorization: String,
        phone: String,
    ): Result<Unit>

    /**
     * Retrofit
     * POST
     */
    suspend fun signUpCompleteByPhone(
        url: String,
        phone: String,
        code: String,
        password: String,
    ): Result<SignUpCompleteByPhoneResponseBody>

    /**
     * Retrofit
     * POST
     */
    suspend fun convertGuestBySms(
        url: String,
        phone: String,
        code: String,
        newPassword: String,
    ): Result<Unit>

    /**
     * Retrofit
     * POST
     */
    suspend fun linkPhone(
        phone: String,
        code: String,
        url: String,
    ): Result<Unit>

    /**
     * Retrofit
     * POST
     */
    suspend fun checkCodeSms(
        phone: String,
        code: String,
        url: String,
    ): Result<Unit>

    /**
     * Retrofit
     * POST
     */
    suspend fun getRegistrationCodeByPhone(
        url: String,
        phone: String,
    ): Result<GetRegistrationCodeByPhoneResponseBody>

    /**
     * Sends the code (the captcha token) with the phone, as in GetRegistrationCodeByPhoneResult.
     */
    suspend fun getRegistrationCodeByPhone(
        url: String,
        code: String,
        phone: String
    ): Result<GetRegistrationCodeByPhoneResponseBody>


    /**
     * Retrofit
     * POST
     */
    suspend fun signUpByEmail(
        url: String,
        email: String,
        password: String
    ): Result<Unit>


    /**
     * Retrofit
     * POST
     */
    suspend fun getRegistrationCodeByEmail(
        url: String,
        email: String,
    ): Result<GetRegistrationCodeByEmailResponseBody>

    /**
     * Sends the code (the captcha token) with the email, as in GetRegistrationCodeByEmailResult.
     */
    suspend fun getRegistrationCodeByEmail(
        url: String,
        code: String,
        email: String
    ): Result<GetRegistrationCodeByEmailResponseBody>

    // The following overloads build the url from the configured api host.

    suspend fun checkCodeSmsDefault(phone: String, code: String): Result<Unit> = checkCodeSms(
        phone = phone,
        code = code,
        url = "${getConfig().getApiHost()}profile/verification/code/Check/sms",
    )


    /**
     * The url is plain concatenation, so the api host must end with "/". With "h/" the path becomes
     * "h/profile/account/link/cellphone", but with "h" it becomes
     * "hprofile/account/link/cellphone". ProfileWebImpl.linkPhone takes its bearer token from the
     * token provider, so no authorization argument is needed here.
     */
    suspend fun linkPhoneDefault(phone: String, code: String): Result<Unit> = linkPhone(
        phone = phone,
        code = code,
        url = "${getConfig().getApiHost()}profile/account/link/cellphone"
    )

    /**
     * Delegates to signUpByPhone with the profile/verification/sms path, so this request carries
     * no Authorization header.
     */
    suspend fun sendVerificationSmsDefault(phone: String): Result<Unit> = signUpByPhone(
        phone = phone,
        url = "${getConfig().getApiHost()}profile/verification/sms"
    )
}
