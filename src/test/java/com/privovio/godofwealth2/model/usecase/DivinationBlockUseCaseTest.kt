/*
 * Checks DivinationBlockUseCase's daily allowance and its free-trial hint. All its state sits in
 * one SharedPreferences file, "divination", which backs both the use case's SeekPreferences and
 * the UserPreferences wrapper. Tests write the stored keys directly to set up a case: the last-use
 * time, the remaining count and the last alert time. The auth type set through UserPreferences
 * decides between the free daily count and no limit.
 */
package com.privovio.godofwealth2.model.usecase

import android.app.Application
import android.content.Context
import android.os.SystemClock
import androidx.test.core.app.ApplicationProvider
import app.account.PreferencesWrapper
import app.account.UserPreferences
import app.cache.ApiCache
import app.prefs.SeekPreferences
import app.storage.CookieStore
import auth.SessionStore
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.base.model.setting.backend.BackendSetting
import com.privovio.backend2.base.model.setting.backend.localdatasource.BackendSettingLocalDataSource
import com.privovio.backend2.base.model.setting.jwt.JwtSetting
import com.privovio.backend2.base.model.setting.jwt.localdatasource.JwtSettingLocalDataSource
import com.privovio.loginlibrary.util.LoginPreferences
import kotlinx.coroutines.runBlocking
import login.DeviceType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class DivinationBlockUseCaseTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val prefs = context.getSharedPreferences("divination", Context.MODE_PRIVATE)
    private val user = UserPreferences(
        LoginPreferences.getInstance(context),
        Setting(BackendSetting(BackendSettingLocalDataSource(context)), JwtSetting(JwtSettingLocalDataSource(context))),
        SessionStore(ApiCache(), CookieStore(context)),
        PreferencesWrapper(prefs)
    )
    private val useCase = DivinationBlockUseCase(user, SeekPreferences(prefs))

    // DateUtils.isToday reads Robolectric's clock, which starts in 1970: move it to the real time.
    @Before
    fun setClockToNow() {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
    }

    @Test
    fun countRefillsEachDayToThreeOrWithoutLimitForMembers() = runBlocking {
        // Nothing is stored yet, so no use counts as today and the full free count of 3 is given.
        assertEquals(3, useCase.getRemainCount())

        // A last-use time of now makes the stored remainder of 1 count for today, so no refill
        // happens.
        prefs.edit().putLong("divination_block_last_time", System.currentTimeMillis())
            .putInt("divination_block_remain", 1).apply()
        assertEquals(1, useCase.getRemainCount())

        // A last-use time of 0 is not today. With a mobile auth type the result is Int.MAX_VALUE
        // rather than a refill to 3.
        prefs.edit().putLong("divination_block_last_time", 0L).apply()
        user.setAuthType(DeviceType.MOBILE.value)
        assertEquals(Int.MAX_VALUE, useCase.getRemainCount())
    }

    @Test
    fun freeUsersAreHintedOnceADayAndMembersNever() = runBlocking {
        // The first call of the day shows the hint, allows divination and reports 3 left.
        val first = GetAuthorizationSuspend(useCase).invoke()
        assertTrue(first.hasHintFreeTrial)
        assertTrue(first.canDivinationBlock)
        assertEquals(3, first.remainCount)
        // A second call on the same day is not hinted again, so the first call must have stored
        // the alert time.
        assertFalse(GetAuthorizationSuspend(useCase).invoke().hasHintFreeTrial)

        // The alert time is cleared here, so the missing hint that follows comes from the computer
        // auth type alone.
        prefs.edit().putLong("divination_block_alert_time", 0L).apply()
        user.setAuthType(DeviceType.COMPUTER.value)
        assertFalse(GetAuthorizationSuspend(useCase).invoke().hasHintFreeTrial)
    }
}
