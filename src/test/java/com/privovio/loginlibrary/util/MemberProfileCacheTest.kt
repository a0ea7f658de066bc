package com.privovio.loginlibrary.util

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.privovio.loginlibrary.module.manager.MemberProfileManager
import com.privovio.loginlibrary.util.MemberProfileCache.CacheUpdateAction
import kotlinx.coroutines.runBlocking
import login2.MemberAccountInfo
import login2.MemberProfileInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import provider.MemberProfileProvider

// conscrypt-android's classes on the class path have no JNI library for this host
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class MemberProfileCacheTest {

    private val preferences = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("member_profile", Context.MODE_PRIVATE)

    /** A profile service that cannot be reached. */
    private val offline = object : MemberProfileProvider {
        override suspend fun getCellPhoneAccountInfo() = Result.failure<MemberAccountInfo>(IllegalStateException())
        override suspend fun getMemberProfileFromService() = Result.failure<MemberProfileInfo>(IllegalStateException())
    }

    @Test
    fun boundCellphoneIsRestoredOnTheNextStart() = runBlocking {
        val cache = MemberProfileCache(preferences, MemberProfileManager(offline))
        assertTrue(cache.update(CacheUpdateAction.BindCellphone("+886912345678")).isSuccess)

        val manager = MemberProfileManager(offline)
        MemberProfileCache(preferences, manager)
        assertEquals(true to "+886912345678", manager.memberProfile.run { hasBindingCellphone to cellphone })
    }

    @Test
    fun failedFetchWritesNothing() = runBlocking {
        val cache = MemberProfileCache(preferences, MemberProfileManager(offline))
        assertTrue(cache.update(CacheUpdateAction.Fetch).isFailure)
        assertTrue(preferences.all.isEmpty())
    }
}
