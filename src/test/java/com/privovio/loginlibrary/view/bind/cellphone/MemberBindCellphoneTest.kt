/*
 * Runs the bind-phone screens in Robolectric against a StubServer, with Koin started in each test
 * and stopped in tearDown. startKoinWith points the backend setting and a Retrofit instance at the
 * stub's URL, gives the HttpClient the access token access-1, and registers the given
 * MemberProfileCache and both screens' view models. Because the test keeps that cache, it can read
 * the cache afterwards. waitFor pumps the main looper, because server calls complete
 * asynchronously.
 */
package com.privovio.loginlibrary.view.bind.cellphone

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.di.profile.profileModule
import app.di3.GsonQualifiers
import app.di3.NetworkModule
import com.google.gson.Gson
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.setting.backend.BackendSetting
import com.privovio.backend2.base.model.setting.backend.localdatasource.BackendSettingLocalDataSource
import com.privovio.backend2.base.model.setting.jwt.JwtSetting
import com.privovio.backend2.base.model.setting.jwt.localdatasource.JwtSettingLocalDataSource
import com.privovio.loginlibrary.di.CellphoneInputViewModelDefinition
import com.privovio.loginlibrary.di.CellphoneVerifyViewModelDefinition
import com.privovio.loginlibrary.module.manager.MemberProfileManager
import com.privovio.loginlibrary.util.MemberProfileCache
import com.privovio.loginlibrary.view.bind.cellphone.input.MemberBindCellphoneInputActivity
import com.privovio.loginlibrary.view.bind.cellphone.verify.MemberBindCellphoneVerifyActivity
import com.privovio.loginlibrary.view.web.WebActivity
import com.privovio.godofwealth2.R
import login2.MemberAccountInfo
import login2.MemberProfileInfo
import network.HttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import provider.MemberProfileProvider
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubserver.StubServer

/**
 * A member binds a phone: the number page has the SMS code sent, the code page links the number to the member on
 * the profile server, and both pages close with RESULT_OK; the member's profile then holds the number. The page's
 * terms link opens the terms in the app's web page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MemberBindCellphoneTest {
    @get:Rule
    val server = StubServer()

    /**
     * The profile provider always fails, so anything the cache holds after binding comes from the
     * bind flow, not from a fetch.
     */
    private val offline = object : MemberProfileProvider {
        override suspend fun getCellPhoneAccountInfo() = Result.failure<MemberAccountInfo>(IllegalStateException())
        override suspend fun getMemberProfileFromService() = Result.failure<MemberProfileInfo>(IllegalStateException())
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * Polls up to 200 times, 20 ms apart (about four seconds in all), idling the main looper each
     * round so posted results are delivered; it returns silently on timeout, leaving the following
     * assertion to fail.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
    }

    private fun startKoinWith(cache: MemberProfileCache) {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val backendSetting = BackendSetting(BackendSettingLocalDataSource(context)).apply { domainUrl = server.url }
        val jwtSetting = JwtSetting(JwtSettingLocalDataSource(context)).apply { accessToken = AccessToken("access-1") }
        startKoin {
            androidContext(context)
            modules(profileModule, module {
                single(NetworkModule.retrofitQualifier) {
                    Retrofit.Builder().baseUrl(server.url).addConverterFactory(GsonConverterFactory.create()).build()
                }
                single { HttpClient(HttpClient.AuthConfig(backendSetting, jwtSetting)) }
                single(GsonQualifiers.gsonQualifier) { Gson() }
                single { cache }
                viewModel { CellphoneInputViewModelDefinition(this, it) }
                viewModel { CellphoneVerifyViewModelDefinition(this, it) }
            })
        }
    }

    private fun memberProfileCache() = MemberProfileCache(
        ApplicationProvider.getApplicationContext<Application>().getSharedPreferences("member_profile", Context.MODE_PRIVATE),
        MemberProfileManager(offline)
    )

    @Test
    fun aMemberBindsThePhoneWithTheSmsCode() {
        // Registering access-1 on the new stub member ties the client's token to this member, so
        // profile requests act on it.
        val member = server.newMember().apply { accessTokens += "access-1" }
        val cache = memberProfileCache()
        startKoinWith(cache)

        val input = Robolectric.buildActivity(MemberBindCellphoneInputActivity::class.java).setup().get()
        input.binding.inputEdit.setText("  ")
        assertFalse(input.binding.nextButton.isEnabled)
        input.binding.inputEdit.setText("0912345678")
        input.binding.nextButton.performClick()
        // The verify page is started for a result only after the SMS request returns, so the test
        // waits for it instead of checking at once.
        waitFor { shadowOf(input).peekNextStartedActivityForResult() != null }
        val started = shadowOf(input).nextStartedActivityForResult
        assertEquals(MemberBindCellphoneVerifyActivity::class.java.name, started.intent.component!!.className)

        // Building the verify page from the captured intent carries the normalized number over,
        // shown as +886912345678.
        val verify = Robolectric.buildActivity(MemberBindCellphoneVerifyActivity::class.java, started.intent).setup().get()
        assertEquals("+886912345678", verify.binding.phoneText.text.toString())
        // The stub records the code it sent for each number, so the test types the code the server
        // actually issued.
        verify.binding.inputEdit.setText(server.sentCodes.getValue("+886912345678"))
        verify.binding.nextButton.performClick()
        waitFor { verify.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(verify).resultCode)
        assertEquals("+886912345678", member.cellphone)
        // Both the stub's member and the local cache must hold the number: the first shows that
        // the link request succeeded, the second that the cache was updated after it.
        assertEquals(true to "+886912345678", cache.memberProfileManager.memberProfile.run { hasBindingCellphone to cellphone })

        // Delivering RESULT_OK from the verify page to the input page makes the input page finish
        // as well.
        shadowOf(input).receiveResult(started.intent, Activity.RESULT_OK, null)
        assertTrue(input.isFinishing)
    }

    @Test
    fun theTermsLinkOpensTheTermsPageInTheApp() {
        startKoinWith(memberProfileCache())
        val input = Robolectric.buildActivity(MemberBindCellphoneInputActivity::class.java).setup().get()
        input.binding.termsText.performClick()
        val started = shadowOf(input).nextStartedActivity
        assertEquals(WebActivity::class.java.name, started.component!!.className)

        // The web page shows its content in a single fragment; idling the looper commits that
        // fragment before its view is read.
        val page = Robolectric.buildActivity(WebActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragmentView = page.supportFragmentManager.fragments.single().requireView()
        assertEquals(input.binding.termsText.text.toString(), fragmentView.findViewById<TextView>(R.id.toolbarTitleTextView).text.toString())
        // The toolbar takes the link's own text as its title, and the web view loads the terms
        // document by its id.
        assertEquals("http://docs.example/ShowDoc/ShowDoc.aspx?id=2", shadowOf(fragmentView.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }
}
