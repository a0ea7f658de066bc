package com.privovio.backend2.profile.service

import auth.createAuthorizationBearer
import com.privovio.backend2.profile.service.api.checkemailcode.CheckEmailCodeRequestBody
import com.privovio.backend2.profile.service.api.checkphonecode.CheckSmsCodeRequestBody
import com.privovio.backend2.profile.service.api.checkregistrationcodebyemail.GetRegistrationCodeByEmailRequestBody
import com.privovio.backend2.profile.service.api.checkregistrationcodebyemail.GetRegistrationCodeByEmailResponseBody
import com.privovio.backend2.profile.service.api.checkregistrationcodebyphone.GetRegistrationCodeByPhoneRequestBody
import com.privovio.backend2.profile.service.api.checkregistrationcodebyphone.GetRegistrationCodeByPhoneResponseBody
import com.privovio.backend2.profile.service.api.convertguestbyphone.ConvertGuestBySmsRequestBody
import com.privovio.backend2.profile.service.api.linkphone.LinkPhoneRequestBody
import com.privovio.backend2.profile.service.api.resetpassword.ResetPasswordBySmsRequestBody
import com.privovio.backend2.profile.service.api.resetpasswordemail.ResetPasswordByEmailRequestBody
import com.privovio.backend2.profile.service.api.sendverificationemail.SendVerificationEmailRequestBody
import com.privovio.backend2.profile.service.api.sendverificationsms.SendVerificationSmsRequestBody
import com.privovio.backend2.profile.service.api.signupbyemail.SignUpByEmailRequestBody
import com.privovio.backend2.profile.service.api.signupcompletebyemail.SignUpCompleteByEmailRequestBody
import com.privovio.backend2.profile.service.api.signupcompletebyemail.SignUpCompleteByEmailResponseBody
import com.privovio.backend2.profile.service.api.signupcompletebyphone.SignUpCompleteByPhoneResponseBody
import com.privovio.backend2.profile.service.api.signupcompletebyphone.SignupCompleteByPhoneRequestBody
import com.privovio.backend2.profile.service.api.singupbyphone.SignUpByPhoneRequestBody
import com.google.gson.Gson
import kotlinx.coroutines.withContext
import network.handleNoContent
import network.parseBodyOnFailure
import setting.KotlinService

/**
 * Profile web api implementation.
 */
internal class ProfileWebImpl(
    private val tokenProvider: JwtToken.Provider,
    private val api: ProfileApi,
    private val gson: Gson,
    private val dispatcherProvider: KotlinService.IDispatcherProvider,
    override val config: KotlinService,
) : ProfileWeb {
    /**
     * Each method switches to the IO dispatcher before runCatching. The Retrofit call, body
     * building and error parsing all run off the caller's thread, and any exception they throw
     * comes back as Result.failure.
     */
    override suspend fun sendVerificationEmail(
        url: String,
        authorization: String,
        password: String,
        email: String
    ): Result<Unit> = withContext(dispatcherProvider.io()) {
        runCatching {
            val requestBody = SendVerificationEmailRequestBody(password = password, email = email)
            val response = api.sendVerificationEmail(
                url = url,
                authorization = authorization,
                body = requestBody
            )
            // The return value is dropped; the call matters only for any exception it throws on a
            // failed response, which runCatching turns into a failure.
            response.handleNoContent(gson = gson)
            // The lambda must yield Unit so the block type matches Result<Unit> instead of
            // whatever handleNoContent returns.
            Unit
        }
    }

    override suspend fun sendVerificationSms(
        url: String,
        authorization: String,
        phone: String
    ): Result<Unit> = withContext(dispatcherProvider.io()) {
        runCatching {
            val requestBody = SendVerificationSmsRequestBody(cellphone = phone)
            val response = api.sendVerificationSms(
                url = url,
                authorization = authorization,
                body = requestBody
            )
            response.handleNoContent(gson = gson)
            Unit
        }
    }

    override suspend fun checkCodeEmail(
        url: String,
        email: String,
        code: String
    ): Result<Unit> = withContext(dispatcherProvider.io()) {
        runCatching {
            // Unlike sendVerificationEmail, the bearer header comes from tokenProvider, not from a
            // parameter. It is fetched inside runCatching, so a failure to provide a token also
            // ends up as Result.failure.
            val authorization = tokenProvider.provideToken().createAuthorizationBearer()
            val requestBody = CheckEmailCodeRequestBody(email, code)
            val response = api.checkEmailCode(
                url = url,
                authorization = authorization,
                body = requestBody
            )
            response.handleNoContent(gson = gson)
            Unit
        }
    }


    override suspend fun linkPhone(
        phone: String,
        code: String,
        url: String
    ): Result<Unit> = withContext(dispatcherProvider.io()) {
        runCatching {
            // Here the token also comes from tokenProvider. Callers cannot supply their own
            // authorization for this call.
            val authorization = tokenProvider.provideToken().createAuthorizationBearer()
            val requestBody = LinkPhoneRequestBody(phone, code)
            val response = api.linkPhone(
                url = url,
                authorization = authorization,
                body = requestBody,
            )
            response.handleNoContent(gson = gson)
            Unit
        }
    }

    override suspend fun convertGuestBySms(
        url: String,
        phone: String,
        code: String,
        authorization: String
    ): Result<Unit> = withContext(dispatcherProvider.io()) {
        // The caller-supplied authorization is sent as-is, with no createAuthorizationBearer
        // wrapping. Any "Bearer " prefix must already be in the string.
        runCatching {
            val requestBody = ConvertGuestBySmsRequestBody(phone, code)
            val response = api.convertGuestBySms(
                url = url,
                authorization = authorization,
                body = requestBody
            )
            response.handleNoContent(gson = gson)
            Unit
        }
    }

    override suspend fun checkCodeSms(
        authorization: String,
        code: String,
        url: String,
    ): Result<Unit> = withContext(dispatcherProvider.io()) {
        runCatching {
            // The same authorization string is sent both as the header and inside the request
            // body.
            val requestBody = CheckSmsCodeRequestBody(code = code, authorization = authorization)
            val response = api.checkSmsCode(
                url = url,
                authorization = authorization,
                body = requestBody
            )
            response.handleNoContent(gson = gson)
            Unit
        }
    }

    override suspend fun getRegistrationCodeByPhone(
        url: String,
        phone: String
    ): Result<GetRegistrationCodeByPhoneResponseBody> = withContext(dispatcherProvider.io()) {
        // parseBodyOnFailure's return value is the lambda's value, so the typed response body
        // becomes Result.success. Whatever it throws on an error response becomes Result.failure.
        runCatching {
            val body = GetRegistrationCodeByPhoneRequestBody(cellphone = phone)
            api.getRegistrationCodeByPhone(
                url = url,
                body = body
            ).parseBodyOnFailure(
                gson = gson
            )
        }
    }

    override suspend fun getRegistrationCodeByEmail(
        url: String,
        email: String
    ): Result<GetRegistrationCodeByEmailResponseBody> = withContext(dispatcherProvider.io()) {
        runCatching {
            val body = GetRegistrationCodeByEmailRequestBody(email = email)
            api.getRegistrationCodeByEmail(
                url = url,
                body = body
            ).parseBodyOnFailure(
                gson = gson
            )
        }
    }

    override suspend fun signUpByPhone(
        phone: String,
        url: String,
    ): Result<Unit> = withContext(dispatcherProvider.io()) {
        // This request has no Authorization header, so it can be called before any token exists.
        runCatching {
            val requestBody = SignUpByPhoneRequestBody(cellphone = phone)
            val response = api.signUpByPhone(
                url = url,
                body = requestBody,
            )
            response.handleNoContent(gson = gson)
            Unit
        }
    }

    override suspend fun signUpByEmail(
        url: String,
        email: String,
        password: String
    ): Result<Unit> = withContext(dispatcherProvider.io()) {
        runCatching {
            val requestBody = SignUpByEmailRequestBody(password = password, email = email)
            val response = api.signUpByEmail(
                url = url,
                body = requestBody,
            )
            response.handleNoContent(gson = gson)
            Unit
        }
    }

    override suspend fun signUpCompleteByEmail(
        url: String,
        email: String,
        code: String,
        password: String
    ): Result<SignUpCompleteByEmailResponseBody> = withContext(dispatcherProvider.io()) {
        runCatching {
            val requestBody =
                SignUpCompleteByEmailRequestBody(email = email, code = code, password = password)
            val response = api.signUpCompleteByEmail(
                url = url,
                body = requestBody,
            )
            // The parsed body is returned directly. A null body or an error status surfaces only
            // through what parseBodyOnFailure throws.
            response.parseBodyOnFailure(gson = gson)
        }
    }

    override suspend fun resetPasswordByEmail(
        url: String,
        email: String
    ): Result<Unit> = withContext(dispatcherProvider.io()) {
        runCatching {
            val requestBody = ResetPasswordByEmailRequestBody(email = email)
            val response = api.resetPasswordByEmail(
                url = url,
                body = requestBody
            )
            response.handleNoContent(gson = gson)
            Unit
        }
    }

    override suspend fun signUpCompleteByPhone(
        url: String,
        phone: String,
        code: String,
        password: String
    ): Result<SignUpCompleteByPhoneResponseBody> = withContext(dispatcherProvider.io()) {
        runCatching {
            // The named arguments keep phone, password and code in their matching fields even
            // though this order differs from the parameter order.
            val requestBody =
                SignupCompleteByPhoneRequestBody(cellphone = phone, password = password, code = code)
            val response = api.signUpCompleteByPhone(
                url = url,
                body = requestBody,
            )
            response.parseBodyOnFailure(gson = gson)
        }
    }

    override suspend fun resetPasswordBySms(
        url: String,
        phone: String
    ): Result<Unit> = withContext(dispatcherProvider.io()) {
        runCatching {
            val requestBody = ResetPasswordBySmsRequestBody(cellphone = phone)
            val response = api.resetPasswordBySms(
                url = url,
                body = requestBody
            )
            response.handleNoContent(gson = gson)
            Unit
        }
    }
}
