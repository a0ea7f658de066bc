/*
 * Declares the Retrofit calls of the profile service: sign-up by phone or email, verification and
 * registration codes, phone linking, guest conversion and password reset. Every call is a
 * suspending POST whose address comes from its url argument, so the service layer picks each
 * endpoint and this interface fixes only the body type and, for six calls, an Authorization
 * header. ProfileWebImpl builds the request bodies, invokes these methods on its IO dispatcher and
 * turns each Response into a Result. Because the return type is Response, a non-2xx status comes
 * back normally instead of throwing, and the caller must check it.
 */
package com.privovio.backend2.profile.service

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
import record.RecordApi
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Internal, so it is visible only inside this module; ProfileWebImpl receives an instance through
 * its constructor.
 */
internal interface ProfileApi {
    @POST
    @RecordApi
    suspend fun sendVerificationEmail(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body body: SendVerificationEmailRequestBody,
    ): Response<Void>

    /**
     * The Authorization value is sent exactly as the caller passes it; nothing in this interface
     * adds a Bearer prefix.
     */
    @POST
    @RecordApi
    suspend fun sendVerificationSms(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body body: SendVerificationSmsRequestBody,
    ): Response<Void>

    /**
     * Response<Void> carries only the status and headers, and its body is null, so callers judge
     * the outcome by the status alone.
     */
    @POST
    @RecordApi
    suspend fun checkEmailCode(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body body: CheckEmailCodeRequestBody,
    ): Response<Void>

    /**
     * ProfileWebImpl fills this header from the current access token instead of taking it from its
     * own caller.
     */
    @POST
    @RecordApi
    suspend fun checkSmsCode(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body body: CheckSmsCodeRequestBody,
    ): Response<Void>

    /**
     * The header comes from the same source as in checkSmsCode: the access token wrapped as a
     * bearer value.
     */
    @POST
    @RecordApi
    suspend fun linkPhone(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body body: LinkPhoneRequestBody,
    ): Response<Void>

    /**
     * The header carries the guest's token, while the body carries the phone, the code and the new
     * password.
     */
    @POST
    @RecordApi
    suspend fun convertGuestBySms(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body body: ConvertGuestBySmsRequestBody,
    ): Response<Void>

    /**
     * From here to the end, no call takes an Authorization header; only the url and the body are
     * sent.
     */
    @POST
    @RecordApi
    suspend fun signUpByPhone(
        @Url url: String,
        @Body body: SignUpByPhoneRequestBody,
    ): Response<Void>

    /**
     * This is one of four calls here with a typed body, which ProfileWebImpl reads with
     * ResponseParser.parse instead of checkResponse.
     */
    @POST
    @RecordApi
    suspend fun signUpCompleteByPhone(
        @Url url: String,
        @Body body: SignupCompleteByPhoneRequestBody,
    ): Response<SignUpCompleteByPhoneResponseBody>

    @POST
    @RecordApi
    suspend fun signUpByEmail(
        @Url url: String,
        @Body body: SignUpByEmailRequestBody,
    ): Response<Void>

    @POST
    @RecordApi
    suspend fun signUpCompleteByEmail(
        @Url url: String,
        @Body body: SignUpCompleteByEmailRequestBody,
    ): Response<SignUpCompleteByEmailResponseBody>

    /**
     * The typed response is parsed and cast in ProfileWebImpl, so its type must match what
     * ResponseParser produces.
     */
    @POST
    @RecordApi
    suspend fun getRegistrationCodeByEmail(
        @Url url: String,
        @Body body: GetRegistrationCodeByEmailRequestBody,
    ): Response<GetRegistrationCodeByEmailResponseBody>

    @POST
    @RecordApi
    suspend fun resetPasswordByEmail(
        @Url url: String,
        @Body body: ResetPasswordByEmailRequestBody,
    ): Response<Void>

    /**
     * This is the phone counterpart of getRegistrationCodeByEmail, with the same parse and cast in
     * ProfileWebImpl.
     */
    @POST
    @RecordApi
    suspend fun getRegistrationCodeByPhone(
        @Url url: String,
        @Body body: GetRegistrationCodeByPhoneRequestBody,
    ): Response<GetRegistrationCodeByPhoneResponseBody>

    /**
     * The body holds only the cellphone, and ProfileWebImpl reports the outcome as Result<Unit>
     * after checkResponse.
     */
    @POST
    @RecordApi
    suspend fun resetPasswordBySms(
        @Url url: String,
        @Body body: ResetPasswordBySmsRequestBody,
    ): Response<Void>
}
