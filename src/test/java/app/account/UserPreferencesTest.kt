/*
 * Robolectric tests of UserPreferences over real stores in the test application. Login needs an
 * access token in the JWT setting and a session key in the API cache. Authorization depends on the
 * stored device type and the lighted flag. Each userPreferences() call builds a fresh instance
 * over the same stores.
 */
package app.account

import android.app.Application
import android.content.Context
import app.cache.ApiCache
import app.storage.CookieStore
import auth.SessionStore
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.base.model.setting.backend.BackendSetting
import com.privovio.backend2.base.model.setting.backend.localdatasource.BackendSettingLocalDataSource
import com.privovio.backend2.base.model.setting.jwt.JwtSetting
import com.privovio.backend2.base.model.setting.jwt.localdatasource.JwtSettingLocalDataSource
import com.privovio.loginlibrary.util.LoginPreferences
import login.DeviceType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserPreferencesTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * jwt and cache are shared by every instance the helper builds, so a test can change login
     * state outside UserPreferences.
     */
    private val jwt = JwtSetting(JwtSettingLocalDataSource(context))
    private val cache = ApiCache()

    private fun userPreferences() = UserPreferences(
        LoginPreferences.getInstance(context),
        Setting(BackendSetting(BackendSettingLocalDataSource(context)), jwt),
        SessionStore(cache, CookieStore(context)),
        PreferencesWrapper(context.getSharedPreferences("user", Context.MODE_PRIVATE))
    )

    @Test
    fun loggedInNeedsBothAnAccessTokenAndASessionKey() {
        val prefs = userPreferences()
        assertEquals(AccountState.LoggedOut, prefs.accountState)
        jwt.accessToken = AccessToken("token")
        // A token alone leaves isLoggedIn false until a session key is saved as well.
        assertFalse(prefs.isLoggedIn)
        cache.saveSessionKey("key")
        assertTrue(prefs.isLoggedIn)
        assertEquals(AccountState.LoggedIn, prefs.accountState)
    }

    @Test
    fun paidDevicesAreAuthorizedAndFreeOnesOnlyWhenLighted() {
        // The value is written through one instance and checked through a fresh one, so the check
        // reads the stored auth type.
        userPreferences().setAuthType(DeviceType.FREE.value)
        val prefs = userPreferences()
        assertFalse(prefs.isAuthorized())
        prefs.isLighted = true
        assertTrue(userPreferences().isAuthorized())
        prefs.setAuthType(DeviceType.MOBILE.value)
        prefs.isLighted = false
        assertTrue(prefs.isAuthorized())
        // An auth type that matches no device type, here -99, is not authorized.
        prefs.setAuthType(-99)
        assertFalse(prefs.isAuthorized())
    }
}
