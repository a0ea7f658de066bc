/*
 * Implements ProfileWeb by turning each call's plain arguments into a request body, invoking the
 * matching ProfileApi method and reporting the outcome as a Result. Every override switches to the
 * IO dispatcher of CoroutineProviderImpl. Most wrap their work in runCatching, so an exception
 * from the token lookup, the network call, checkResponse or ResponseParser.parse becomes
 * Result.failure instead of escaping. Calls whose endpoint returns no body check the Response with
 * checkResponse and yield Unit, while the typed calls made here return the parsed body cast to its
 * type. The HttpClient passed as tokenProvider supplies the bearer tokens and, through getConfig,
 * the api host for ProfileWeb's default-url overloads.
 */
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
import coroutines.CoroutineProvider
import handler.checkResponse
import kotlinx.coroutines.withContext
import network.HttpClient
import provider.CoroutineProviderImpl
import response.ResponseParser
import com.privovio.backend2.profile.service.getRegistrationCodeByEmail as getRegistrationCodeByEmailWithCode
import com.privovio.backend2.profile.service.getRegistrationCodeByPhone as getRegistrationCodeByPhoneWithCode
import com.privovio.backend2.profile.service.resetPasswordByEmail as resetPasswordByEmailWithCode
import com.privovio.backend2.profile.service.resetPasswordBySms as resetPasswordBySmsWithCode

/**
 * Profile web api implementation.
 *
 * @property tokenProvider [HttpClient], the api host and the access token
 * @property api [ProfileApi]
 */
internal class ProfileWebImpl(
    val tokenProvider: HttpClient,
    val api: ProfileApi,
    val gson: Gson
) : ProfileWeb {
    /**
     * Always the shared CoroutineProviderImpl, so every request in this class runs on its IO
     * dispatcher and tests cannot inject another.
     */
    private val dispatcherProvider: CoroutineProvider = CoroutineProviderImpl

    /**
     * Returns the same HttpClient used for tokens, so the default-url overloads and the bearer
     * tokens come from one client.
     */
    override fun getConfig(): HttpClient {
        return tokenProvider
    }

    /**
     * The Authorization value comes from the caller and is sent unchanged, unlike checkCodeEmail,
     * which builds its bearer token itself.
     */
    override suspend fun sendVerificationEmail(
        url: String,
        authorization: String,
        password: String,
        email: String
    ): Result<Unit> = withContext(dispatcherProvider.ioDispatcher) {
        runCatching {
            val requestBody = SendVerificationEmailRequestBody(password = password, email = email)
            val response = api.sendVerificationEmail(
                url = url,
                authorization = authorization,
                body = requestBody
            )
            // If checkResponse throws, runCatching turns the exception into Result.failure, so the
            // caller never sees it thrown.
            response.checkResponse(gson = gson)
            // The lambda must yield Unit so the block type matches Result<Unit> instead of
            // whatever checkResponse returns.
            Unit
        }
    }

    override suspend fun sendVerificationSms(
        url: String,
        authorization: String,
        phone: String
    ): Result<Unit> = withContext(dispatcherProvider.ioDispatcher) {
        runCatching {
            // The request field is named cellphone, so the phone argument goes in under that name,
            // as in most phone requests in this class.
            val requestBody = SendVerificationSmsRequestBody(cellphone = phone)
            val response = api.sendVerificationSms(
                url = url,
                authorization = authorization,
                body = requestBody
            )
            response.checkResponse(gson = gson)
            Unit
        }
    }

    override suspend fun checkCodeEmail(
        url: String,
        email: String,
        code: String
    ): Result<Unit> = withContext(dispatcherProvider.ioDispatcher) {
        runCatching {
            // The token is read when the call runs, inside runCatching, so a throw from
            // getAccessToken or createAuthorizationBearer is reported as a failure too.
            val authorization = createAuthorizationBearer(tokenProvider.getAccessToken())
            // These are positional arguments, so the order must match the constructor, email first
            // and then code; swapping two strings would still compile.
            val requestBody = CheckEmailCodeRequestBody(email, code)
            val response = api.checkEmailCode(
                url = url,
                authorization = authorization,
                body = requestBody
            )
            response.checkResponse(gson = gson)
            Unit
        }
    }


    /**
     * Here url comes last, after phone and code, unlike most methods in this class, so callers
     * should pass it by name, as linkPhoneDefault does.
     */
    override suspend fun linkPhone(
        phone: String,
        code: String,
        url: String
    ): Result<Unit> = withContext(dispatcherProvider.ioDispatcher) {
        runCatching {
            val authorization = createAuthorizationBearer(tokenProvider.getAccessToken())
            // These are positional too: the phone and the code must follow the order of the
            // LinkPhoneRequestBody constructor.
            val requestBody = LinkPhoneRequestBody(phone, code)
            val response = api.linkPhone(
                url = url,
                authorization = authorization,
                body = requestBody,
            )
            response.checkResponse(gson = gson)
            Unit
        }
    }

    override suspend fun convertGuestBySms(
        url: String,
        phone: String,
        code: String,
        newPassword: String
    ): Result<Unit> = withContext(dispatcherProvider.ioDispatcher) {
        runCatching {
            // The new password is sent in the field named password, while the phone and the code
            // pass through unchanged.
            val requestBody = ConvertGuestBySmsRequestBody(phone = phone, code = code, password = newPassword)
            val response = api.convertGuestBySms(
                url = url,
                authorization = createAuthorizationBearer(tokenProvider.getAccessToken()),
                body = requestBody
            )
            response.checkResponse(gson = gson)
            Unit
        }
    }

    /**
     * The parameter order is the same as in linkPhone, with url last, so positional calls must not
     * put the url first.
     */
    override suspend fun checkCodeSms(
        phone: String,
        code: String,
        url: String,
    ): Result<Unit> = withContext(dispatcherProvider.ioDispatcher) {
        runCatching {
            // Only phone and code go in the body; the token goes in the header as a bearer token.
            val requestBody = CheckSmsCodeRequestBody(cellphone = phone, code = code)
            val response = api.checkSmsCode(
                url = url,
                authorization = createAuthorizationBearer(tokenProvider.getAccessToken()),
                body = requestBody
            )
            response.checkResponse(gson = gson)
            Unit
        }
    }

    override suspend fun getRegistrationCodeByPhone(
        url: String,
        phone: String
    ): Result<GetRegistrationCodeByPhoneResponseBody> = withContext(dispatcherProvider.ioDispatcher) {
        // The parsed body is the lambda's value, so the typed response body becomes
        // Result.success. Whatever the parse throws on an error response becomes Result.failure.
        runCatching {
            val body = GetRegistrationCodeByPhoneRequestBody(cellphone = phone)
            // If the parse result is null or of another type, the as cast throws, and that also
            // ends as Result.failure.
            api.getRegistrationCodeByPhone(
                url = url,
                body = body
            ).let { ResponseParser.parse(it, gson) as GetRegistrationCodeByPhoneResponseBody }
        }
    }

    override suspend fun getRegistrationCodeByEmail(
        url: String,
        email: String
    ): Result<GetRegistrationCodeByEmailResponseBody> = withContext(dispatcherProvider.ioDispatcher) {
        runCatching {
            val body = GetRegistrationCodeByEmailRequestBody(email = email)
            // This follows the same flow as the phone form: the request body, then the parse, then
            // the cast, all inside runCatching.
            api.getRegistrationCodeByEmail(
                url = url,
                body = body
            ).let { ResponseParser.parse(it, gson) as GetRegistrationCodeByEmailResponseBody }
        }
    }

    /**
     * The url is the second argument here, and sendVerificationSmsDefault calls this method with
     * the profile/verification/sms path.
     */
    override suspend fun signUpByPhone(
        phone: String,
        url: String,
    ): Result<Unit> = withContext(dispatcherProvider.ioDispatcher) {
        runCatching {
            val requestBody = SignUpByPhoneRequestBody(cellphone = phone)
            val response = api.signUpByPhone(
                url = url,
                body = requestBody,
            )
            response.checkResponse(gson = gson)
            Unit
        }
    }

    override suspend fun signUpByEmail(
        url: String,
        email: String,
        password: String
    ): Result<Unit> = withContext(dispatcherProvider.ioDispatcher) {
        runCatching {
            // Named arguments keep the email and the password from being swapped, whatever order
            // the constructor declares.
            val requestBody = SignUpByEmailRequestBody(password = password, email = email)
            val response = api.signUpByEmail(
                url = url,
                body = requestBody,
            )
            response.checkResponse(gson = gson)
            Unit
        }
    }

    override suspend fun signUpCompleteByEmail(
        url: String,
        email: String,
        code: String,
        password: String
    ): Result<SignUpCompleteByEmailResponseBody> = withContext(dispatcherProvider.ioDispatcher) {
        runCatching {
            val requestBody =
                SignUpCompleteByEmailRequestBody(email = email, code = code, password = password)
            val response = api.signUpCompleteByEmail(
                url = url,
                body = requestBody,
            )
            // The parsed body is returned directly. A null body or an error status surfaces only
            // through what ResponseParser.parse throws.
            ResponseParser.parse(response, gson) as SignUpCompleteByEmailResponseBody
        }
    }

    /**
     * This form sends only the email, while the overload with a code and a new password goes
     * through resetPasswordByEmailWithCode.
     */
    override suspend fun resetPasswordByEmail(
        url: String,
        email: String
    ): Result<Unit> = withContext(dispatcherProvider.ioDispatcher) {
        runCatching {
            val requestBody = ResetPasswordByEmailRequestBody(email = email)
            val response = api.resetPasswordByEmail(
                url = url,
                body = requestBody
            )
            response.checkResponse(gson = gson)
            Unit
        }
    }

    override suspend fun signUpCompleteByPhone(
        url: String,
        phone: String,
        code: String,
        password: String
    ): Result<SignUpCompleteByPhoneResponseBody> = withContext(dispatcherProvider.ioDispatcher) {
        runCatching {
            val requestBody =
                SignupCompleteByPhoneRequestBody(cellphone = phone, password = password, code = code)
            val response = api.signUpCompleteByPhone(
                url = url,
                body = requestBody,
            )
            // Unlike the Unit calls, no checkResponse runs here, so ResponseParser.parse alone
            // decides between a body and a thrown error.
            ResponseParser.parse(response, gson) as SignUpCompleteByPhoneResponseBody
        }
    }

    override suspend fun resetPasswordBySms(
        url: String,
        phone: String
    ): Result<Unit> = withContext(dispatcherProvider.ioDispatcher) {
        runCatching {
            // The body holds only the cellphone, and the result comes from checkResponse as in the
            // other Unit calls.
            val requestBody = ResetPasswordBySmsRequestBody(cellphone = phone)
            val response = api.resetPasswordBySms(
                url = url,
                body = requestBody
            )
            response.checkResponse(gson = gson)
            Unit
        }
    }

    /**
     * The forms with a code (and a new password) are the requests of the *Result.kt files, run on
     * the IO dispatcher. These members shadow those extensions, so they are called under the import
     * aliases above.
     */
    override suspend fun resetPasswordBySms(
        url: String,
        code: String,
        phone: String,
        newPassword: String
    ): Result<Unit> = withContext(dispatcherProvider.ioDispatcher) {
        // No runCatching wraps this call, so the aliased function's Result is returned as is, and
        // any exception it throws leaves this method uncaught.
        resetPasswordBySmsWithCode(url, code, phone, newPassword)
    }

    override suspend fun resetPasswordByEmail(
        url: String,
        code: String,
        email: String,
        newPassword: String
    ): Result<Unit> = withContext(dispatcherProvider.ioDispatcher) {
        // The alias resolves to the top-level extension rather than this override, so the call
        // does not recurse into itself.
        resetPasswordByEmailWithCode(url, code, email, newPassword)
    }

    override suspend fun getRegistrationCodeByPhone(
        url: String,
        code: String,
        phone: String
    ): Result<GetRegistrationCodeByPhoneResponseBody> = withContext(dispatcherProvider.ioDispatcher) {
        // The captcha code goes to the aliased extension, and its typed Result is returned without
        // another parse or cast here.
        getRegistrationCodeByPhoneWithCode(url, code, phone)
    }

    override suspend fun getRegistrationCodeByEmail(
        url: String,
        code: String,
        email: String
    ): Result<GetRegistrationCodeByEmailResponseBody> = withContext(dispatcherProvider.ioDispatcher) {
        // This mirrors the phone form: no runCatching and no cast, just the aliased extension's
        // Result returned on the IO dispatcher.
        getRegistrationCodeByEmailWithCode(url, code, email)
    }
}
