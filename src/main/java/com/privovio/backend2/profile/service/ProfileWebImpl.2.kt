package com.privovio.backend2.profile.service

import com.android.billingclient.api.b1_2
import com.privovio.backend2.profile.service.api.checkphonecode.CheckSmsCodeRequestBody
import com.privovio.backend2.profile.service.api.convertguestbyphone.ConvertGuestBySmsRequestBody
import com.google.gson.Gson
import config.HttpTokenProvider
import coroutine.DefaultDispatcherProvider
import dispatcher.DispatcherProvider
import response.checkResponseBody
import token.toBearerToken

/**
 * 對應 [ProfileWeb] 的實作
 *
 * @property tokenProvider [HttpTokenProvider]
 * @property api [ProfileApi]
 */
internal class ProfileWebImpl(
    private val tokenProvider: HttpTokenProvider,
    private val api: ProfileApi,
    private val gson: Gson
) : ProfileWeb {
    /**
     * Returns the same provider that supplies the bearer tokens for the requests in this class.
     */
    override fun getConfig(): HttpTokenProvider {
        return tokenProvider
    }

    /**
     * @see [ProfileWeb.checkCodeEmail]
     */
    override suspend fun checkCodeEmail(
        url: String,
        email: String,
        verificationCode: String
    ): Result<Unit> {
        // Every coroutine-object method follows this pattern: the object gets this instance as
        // method, and the caller's url is passed as level1. The work runs on the IO dispatcher.
        return b1_2.n0(
            CheckCodeEmailCoroutine(
                method = this,
                verificationCode = verificationCode,
                email = email,
                level1 = url
            ),
            dispatcherProvider.ioDispatcher()
        )
    }

    /**
     * @see [ProfileWeb.sendVerificationEmail]
     */
    override suspend fun sendVerificationEmail(
        email: String,
        url: String,
        password: String,
        verificationCode: String
    ): Result<Unit> {
        return b1_2.n0(
            SendVerificationEmailCoroutine(
                method = this,
                verificationCode = verificationCode,
                email = email,
                password = password,
                level1 = url
            ),
            dispatcherProvider.ioDispatcher()
        )
    }

    /**
     * @see [ProfileWeb.sendVerificationSms]
     */
    override suspend fun sendVerificationSms(
        phone: String,
        url: String,
        password: String
    ): Result<Unit> {
        return b1_2.n0(
            SendVerificationSmsCoroutine(
                method = this,
                password = password,
                phone = phone,
                level1 = url
            ),
            dispatcherProvider.ioDispatcher()
        )
    }

    /**
     * @see [ProfileWeb.getRegistrationCodeByEmail]
     */
    override suspend fun getRegistrationCodeByEmail(email: String, url: String): Result<Unit> {
        return b1_2.n0(
            GetRegistrationCodeByEmailCoroutine(
                method = this,
                email = email,
                level1 = url
            ),
            dispatcherProvider.ioDispatcher()
        )
    }

    /**
     * @see [ProfileWeb.linkPhone]
     */
    override suspend fun linkPhone(phone: String, url: String, verificationCode: String): Result<Unit> {
        return b1_2.n0(
            LinkPhoneCoroutine(
                method = this,
                phone = phone,
                verificationCode = verificationCode,
                level1 = url
            ),
            dispatcherProvider.ioDispatcher()
        )
    }

    /**
     * @see [ProfileWeb.resetPasswordByEmail]
     */
    override suspend fun resetPasswordByEmail(email: String, url: String, password: String): Result<Unit> {
        return b1_2.n0(
            ResetPasswordByEmailCoroutine(
                method = this,
                email = email,
                password = password,
                level1 = url
            ),
            dispatcherProvider.ioDispatcher()
        )
    }

    /**
     * @see [ProfileWeb.signUpCompleteByEmail]
     */
    override suspend fun signUpCompleteByEmail(email: String, url: String, verificationCode: String, name: String): Result<Unit> {
        return b1_2.n0(
            SignUpCompleteByEmailCoroutine(
                method = this,
                email = email,
                verificationCode = verificationCode,
                name = name,
                level1 = url
            ),
            dispatcherProvider.ioDispatcher()
        )
    }

    /**
     * @see [ProfileWeb.convertGuestBySms]
     */
    override suspend fun convertGuestBySms(phone: String, code: String, newPassword: String, url: String): Result<Unit> {
        return b1_2.n0(
            {
                // Wraps the token read, the request and the body check together, so a failure in
                // any of them comes back as a failed Result instead of an exception thrown to the
                // caller.
                runCatching {
                    // The token is read from tokenProvider on every call, so a token replaced
                    // between calls is picked up without rebuilding this class.
                    api.convertGuestBySms(
                            url = url,
                            token = tokenProvider.getToken().toBearerToken(),
                            convertGuestBySmsRequestBody = ConvertGuestBySmsRequestBody(
                            phone = phone,
                            code = code,
                            password = newPassword
                        )
                    ).checkResponseBody(gson)
                }
            },
            dispatcherProvider.ioDispatcher()
        )
    }

    /**
     * @see [ProfileWeb.signUpCompleteByPhone]
     */
    override suspend fun signUpCompleteByPhone(phone: String, url: String, code: String, name: String): Result<Unit> {
        // This method takes the SMS code as code, while linkPhone takes its code as
        // verificationCode.
        return b1_2.n0(
            SignUpCompleteByPhoneCoroutine(
                method = this,
                phone = phone,
                code = code,
                name = name,
                level1 = url
            ),
            dispatcherProvider.ioDispatcher()
        )
    }

    /**
     * @see [ProfileWeb.resetPasswordBySms]
     */
    override suspend fun resetPasswordBySms(phone: String, url: String, newPassword: String): Result<Unit> {
        return b1_2.n0(
            ResetPasswordBySmsCoroutine(
                method = this,
                phone = phone,
                newPassword = newPassword,
                level1 = url
            ),
            dispatcherProvider.ioDispatcher()
        )
    }

    /**
     * @see [ProfileWeb.checkCodeSms]
     */
    override suspend fun checkCodeSms(phone: String, code: String, url: String): Result<Unit> {
        return b1_2.n0(
            {
                // As in convertGuestBySms, a failed token read, request or body check all become a
                // failed Result.
                runCatching {
                    // Only phone and code go in the body; url picks the endpoint and the token
                    // goes in the header as a bearer token.
                    api.checkSmsCode(
                            url = url,
                            token = tokenProvider.getToken().toBearerToken(),
                            body = CheckSmsCodeRequestBody(phone = phone, code = code)
                        )
                        .checkResponseBody(gson)
                }
            },
            dispatcherProvider.ioDispatcher()
        )
    }

    /**
     * @see [ProfileWeb.signUpByPhone]
     */
    override suspend fun signUpByPhone(phone: String, url: String, forceResend: String): Result<Unit> {
        // forceResend is a String and is passed through unchanged, with no parsing or checking
        // here.
        return b1_2.n0(
            SignUpByPhoneCoroutine(
                method = this,
                phone = phone,
                forceResend = forceResend,
                level1 = url
            ),
            dispatcherProvider.ioDispatcher()
        )
    }

    /**
     * @see [ProfileWeb.getRegistrationCodeByPhone]
     */
    override suspend fun getRegistrationCodeByPhone(phone: String, url: String): Result<Unit> {
        return b1_2.n0(
            GetRegistrationCodeByPhoneCoroutine(
                method = this,
                phone = phone,
                level1 = url
            ),
            dispatcherProvider.ioDispatcher()
        )
    }

    /**
     * @see [ProfileWeb.signUpByEmail]
     */
    override suspend fun signUpByEmail(
        email: String,
        url: String,
        password: String,
        verificationCode: String
    ): Result<Unit> {
        // Unlike the other coroutine objects here, this one takes the endpoint under the name url
        // instead of level1.
        return b1_2.n0(
            SignUpByEmailCoroutine(
                method = this,
                email = email,
                url = url,
                password = password,
                verificationCode = verificationCode
            ),
            dispatcherProvider.ioDispatcher()
        )
    }

    /**
     * Always the shared DefaultDispatcherProvider, so every request in this class runs on its IO
     * dispatcher and tests cannot inject another. It is declared last, but methods only read it
     * after construction, so its initializer has already run.
     */
    private val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider

}
