package com.privovio.loginlibrary.view.bind.cellphone

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.di.profile.profileModule
import app.di3.GsonQualifiers
import app.di3.NetworkModule
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.privovio.loginlibrary.di.CellphoneInputViewModelDefinition
import com.privovio.loginlibrary.di.CellphoneVerifyViewModelDefinition
import com.privovio.loginlibrary.module.manager.MemberProfileManager
import com.privovio.loginlibrary.util.MemberProfileCache
import com.privovio.loginlibrary.view.bind.cellphone.input.MemberBindCellphoneInputActivity
import com.privovio.loginlibrary.view.bind.cellphone.verify.MemberBindCellphoneVerifyActivity
import login2.MemberAccountInfo
import login2.MemberProfileInfo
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
import testsupport.LocalServer

/**
 * A member binds a phone: the number page sends the SMS code, the code page links the number on the profile
 * server, and both pages close with RESULT_OK; the member's profile then holds the number.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MemberBindCellphoneTest {
    @get:Rule
    val server = LocalServer()
    private val requests = mutableListOf<Pair<String, JsonObject>>()

    private val offline = object : MemberProfileProvider {
        override suspend fun getCellPhoneAccountInfo() = Result.failure<MemberAccountInfo>(IllegalStateException())
        override suspend fun getMemberProfileFromService() = Result.failure<MemberProfileInfo>(IllegalStateException())
    }

    @After
    fun tearDown() = stopKoin()

    private fun waitFor(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun aMemberBindsThePhoneWithTheSmsCode() {
        server.start { exchange, body ->
            requests += exchange.requestURI.path to JsonParser.parseString(body).asJsonObject
            204 to ""
        }
        val context = ApplicationProvider.getApplicationContext<Application>()
        val cache = MemberProfileCache(
            context.getSharedPreferences("member_profile", Context.MODE_PRIVATE),
            MemberProfileManager(offline)
        )
        startKoin {
            androidContext(context)
            modules(profileModule, module {
                single(NetworkModule.retrofitQualifier) { server.retrofit }
                single { server.httpClient("access-1") }
                single(GsonQualifiers.gsonQualifier) { Gson() }
                single { cache }
                viewModel { CellphoneInputViewModelDefinition(this, it) }
                viewModel { CellphoneVerifyViewModelDefinition(this, it) }
            })
        }

        val input = Robolectric.buildActivity(MemberBindCellphoneInputActivity::class.java).setup().get()
        input.binding.inputEdit.setText("  ")
        assertFalse(input.binding.nextButton.isEnabled)
        input.binding.inputEdit.setText("0912345678")
        input.binding.nextButton.performClick()
        waitFor { shadowOf(input).peekNextStartedActivityForResult() != null }
        val started = shadowOf(input).nextStartedActivityForResult
        assertEquals(MemberBindCellphoneVerifyActivity::class.java.name, started.intent.component!!.className)
        assertEquals("/profile/verification/sms", requests[0].first)

        val verify = Robolectric.buildActivity(MemberBindCellphoneVerifyActivity::class.java, started.intent).setup().get()
        assertEquals("+886912345678", verify.binding.phoneText.text.toString())
        verify.binding.inputEdit.setText("1234")
        verify.binding.nextButton.performClick()
        waitFor { verify.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(verify).resultCode)
        assertEquals("/profile/account/link/cellphone", requests[1].first)
        assertEquals("1234", requests[1].second["Code"].asString)
        assertEquals(true to "+886912345678", cache.memberProfileManager.memberProfile.run { hasBindingCellphone to cellphone })

        shadowOf(input).receiveResult(started.intent, Activity.RESULT_OK, null)
        assertTrue(input.isFinishing)
    }
}
