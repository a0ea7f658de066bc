/*
 * Tests three profile-facing repositories and one use case through a real ProfileWebImpl. Replies
 * are consumed strictly in call order, so each test must queue exactly one reply per request it
 * expects; removeFirst throws on an empty queue if an extra request is sent. errorType pulls the
 * ErrorType out of a failed Result, and error builds a 400 body carrying a given server error
 * code.
 */
package com.privovio.loginlibrary.module.repository

import android.app.Application
import app.auth.error.PhoneFormatException
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.privovio.backend2.profile.service.ProfileApi
import com.privovio.backend2.profile.service.ProfileWeb
import com.privovio.backend2.profile.service.ProfileWebImpl
import com.privovio.loginlibrary.module.repository.forgotpassword.ForgotPasswordRepositoryImpl
import com.privovio.loginlibrary.module.repository.singup.SignUpRepositoryImpl
import com.privovio.loginlibrary.module.usecase.cellphone.sms.GetSmsCodeUseCase
import kotlinx.coroutines.runBlocking
import login.ErrorType
import login2.EventException
import login2.VerifyData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.LocalServer

/**
 * The login library's sign-up, password reset and phone binding over the profile client, against a
 * local server that records each request (path and JSON body) and answers from the replies queue.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileRepositoriesTest {
    @get:Rule
    val server = LocalServer()
    private val requests = mutableListOf<Pair<String, JsonObject>>()
    private val replies = ArrayDeque<Pair<Int, String>>()

    private fun profileWeb(): ProfileWeb {
        // Every path reaches this one handler, and it parses each body as a JSON object, so a
        // request without a JSON object body would make the handler throw.
        server.start { exchange, body ->
            requests += exchange.requestURI.path to JsonParser.parseString(body).asJsonObject
            replies.removeFirst()
        }
        return ProfileWebImpl(server.httpClient(), server.retrofit.create(ProfileApi::class.java), Gson())
    }

    /**
     * The cast throws if the Result succeeded or failed with something other than an
     * EventException, so an unexpected outcome fails the test right here.
     */
    private fun errorType(result: Result<*>) = (result.exceptionOrNull() as EventException).eventCode

    private fun error(code: Int) = 400 to """{"error":{"code":$code,"message":"refused"}}"""

    @Test
    fun bindingAPhoneSendsTheNormalizedNumberAndMapsTheServersRefusals() = runBlocking {
        // Five replies for five requests, in order: success for the first code request, server
        // codes 3 and 9001 for the next two, then code 3 and a 500 for the two link calls. The
        // same server code 3 maps to ALREADY_REGISTRY_MOBILE on the SMS request but to
        // VERIFY_CODE_WRONG on the link request.
        replies += listOf(204 to "", error(3), error(9001), error(3), 500 to "{}")
        val web = profileWeb()
        val repository = BindCellphoneRepository(web)

        // VerifyData(100, 100) comes back from an empty 204 reply, so these values are not read
        // from the server.
        assertEquals(VerifyData(100, 100), repository.getBindCellphoneVerifyCode("886", "0912345678").getOrThrow())
        assertEquals(ErrorType.ALREADY_REGISTRY_MOBILE, errorType(repository.getBindCellphoneVerifyCode("886", "0912345678")))
        assertEquals(ErrorType.WRONG_FORMAT, errorType(repository.getBindCellphoneVerifyCode("886", "0912345678")))
        assertEquals(ErrorType.VERIFY_CODE_WRONG, errorType(repository.accountLinkCellphone("886", "0912345678", "1")))
        assertEquals(ErrorType.SERVER_ERROR, errorType(repository.accountLinkCellphone("886", "0912345678", "1")))
        // The local number 0912345678 with country code 886 is sent as +886912345678: the leading
        // zero is dropped, and a plus sign and the code are put in front.
        assertEquals("/profile/verification/sms" to "+886912345678", requests[0].first to requests[0].second["Cellphone"].asString)
        assertEquals("/profile/account/link/cellphone", requests[3].first)
        // A number the validator refuses is never sent.
        assertTrue(GetSmsCodeUseCase(web)("12345").exceptionOrNull() is PhoneFormatException)
        assertEquals(5, requests.size)
    }

    @Test
    fun aPasswordResetSendsTheCodeAndTheNewPasswordInTheirOwnFields() = runBlocking {
        replies += listOf(204 to "", 204 to "")
        val repository = ForgotPasswordRepositoryImpl(profileWeb())

        assertTrue(repository.resetPasswordByCellphone("+886912345678", password = "new-pass", code = "1234").isSuccess)
        assertTrue(repository.resetPasswordByEmail("a@example.com", password = "new-pass", code = "5678").isSuccess)
        assertEquals(listOf("/profile/account/password/reset/sms", "/profile/account/password/reset/email"), requests.map { it.first })
        assertEquals(listOf("1234", "new-pass"), listOf(requests[0].second["Code"].asString, requests[0].second["Password"].asString))
        assertEquals(listOf("5678", "new-pass", "a@example.com"), listOf("Code", "Password", "Email").map { requests[1].second[it].asString })
    }

    @Test
    fun aSignUpCodeRequestSendsTheCaptchaAndGivesTheRegistrationCode() = runBlocking {
        // The second request's code-2 refusal only has to surface as a failure; its ErrorType is
        // not checked.
        replies += listOf(200 to """{"registrationCode":"reg-1"}""", error(2))
        val repository = SignUpRepositoryImpl(profileWeb())

        assertEquals("reg-1", repository.getRegistrationCodeByCellPhone("+886912345678", "captcha-1").getOrThrow())
        assertTrue(repository.getRegistrationCodeByCellPhone("+886912345678", "captcha-1").isFailure)
        assertEquals("/profile/signup/registrationcode/Get/sms", requests[0].first)
        assertEquals("captcha-1", requests[0].second["Code"].asString)
    }
}
