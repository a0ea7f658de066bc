/*
 * Drives LoginManager's anonymous login and auto login against a local identity server and checks
 * two side effects: the tokens and profile stored in the shared HttpClient, and the two first-use
 * flags kept in LoginPreferences. The server accepts only a firebase_anonymous grant carrying one
 * known token. setFlags sets both flags to true before each test and readFlags reads them back
 * with false as the default. A successful login therefore shows as cleared flags, and a refused
 * one as flags still set.
 */
package com.privovio.loginlibrary.module.manager

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.privovio.backend2.identityprovider.service.IdentityProviderApi
import com.privovio.backend2.identityprovider.service.IdentityProviderRepository
import com.privovio.loginlibrary.module.provider.data.AutoLoginDataProvider
import com.privovio.loginlibrary.module.provider.data.LoginDataProvider
import com.privovio.loginlibrary.util.LoginPreferences
import java.net.URLDecoder
import kotlinx.coroutines.runBlocking
import login.ApiAction
import login.ErrorType
import login2.ApiFailureException
import model.LoginData
import network.HttpClient
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.LocalServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginManagerTest {
    @get:Rule
    val server = LocalServer()
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val flags = listOf("loginLibrary_isFirstUseAppKey", "loginLibrary_isNeedAuthTokenMigration")

    /** An identity server that knows one Firebase user, member 42, and refuses any other grant. */
    private fun loginManager(): Pair<LoginManager, HttpClient> {
        // The request body is URL-encoded form data, so each key and value is decoded before the
        // grant type and token are matched.
        server.start("/identity/token") { _, body ->
            val form = body.split("&")
                .associate { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
            val known = form["grant_type"] == "firebase_anonymous" && form["token"] == "firebase-user-1"
            // The identity token is a JSON object embedded as a string inside the reply, hence the
            // escaped quotes; its MemberId, sub and IsNewUser feed the LoginData and the stored
            // profile checked below.
            val idToken = """{\"sub\":\"guid-42\",\"MemberId\":\"42\",\"IsNewUser\":\"true\"}"""
            if (known) {
                200 to """{"access_token":"a1","expires_in":60,"id_token":"$idToken","refresh_token":"r1","token_type":"Bearer"}"""
            } else {
                400 to """{"error":{"code":101,"message":"unknown token"}}"""
            }
        }
        val tokenStore = server.httpClient()
        tokenStore.serverConfig.clientId = "client-1"
        val identity = IdentityProviderRepository(tokenStore, server.retrofit.create(IdentityProviderApi::class.java), Gson())
        return LoginManager(LoginDataProvider(tokenStore, identity), AutoLoginDataProvider(tokenStore, identity)) to tokenStore
    }

    private fun setFlags() {
        val preferences = LoginPreferences.getInstance(context)
        flags.forEach { preferences.putValue(true, it) }
    }

    private fun readFlags() = flags.map { LoginPreferences.getInstance(context).getPrefs().getBoolean(it, false) }

    @Test
    fun anonymousLoginSignsInWithTheFirebaseTokenAndClearsTheFirstUseFlags() = runBlocking {
        val (loginManager, tokenStore) = loginManager()
        setFlags()

        val result = loginManager.getAnonymousAccount(context, "firebase-user-1")

        assertEquals(LoginData(isNewMember = true, memberId = 42), result.getOrThrow())
        // The member id and subject come from the embedded identity token, and the refresh token
        // comes from the reply's refresh_token field.
        assertEquals(listOf("42", "guid-42", "r1"), listOf(tokenStore.getProfile().getMemberId(), tokenStore.getSubjectId(), tokenStore.getRefreshToken()))
        assertEquals(listOf(false, false), readFlags())
    }

    @Test
    fun refusedLoginsLeaveTheFirstUseFlagsSet() = runBlocking {
        val (loginManager, tokenStore) = loginManager()
        setFlags()

        val anonymous = loginManager.getAnonymousAccount(context, "firebase-user-2").exceptionOrNull() as ApiFailureException
        // An empty refresh token leaves auto login nothing to refresh with, so it fails with
        // NOT_ACTION instead of reaching the server.
        tokenStore.setRefreshToken("")
        val auto = loginManager.autoLogin(context).exceptionOrNull() as ApiFailureException

        assertEquals(
            listOf(ErrorType.ANONYMOUS_REGISTER_FAILED to ApiAction.GUEST_REGISTER, ErrorType.NOT_ACTION to ApiAction.AUTO_LOGIN),
            listOf(anonymous.eventCode to anonymous.apiAction, auto.eventCode to auto.apiAction)
        )
        assertEquals(listOf(true, true), readFlags())
    }
}
