package com.privovio.loginlibrary.module.manager

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.backend2.base.model.setting.backend.BackendSetting
import com.privovio.backend2.base.model.setting.backend.localdatasource.BackendSettingLocalDataSource
import com.privovio.backend2.base.model.setting.jwt.JwtSetting
import com.privovio.backend2.base.model.setting.jwt.localdatasource.JwtSettingLocalDataSource
import java.util.Date
import kotlinx.coroutines.runBlocking
import login.DeviceType
import login.ProductId
import login2.Authorization
import network.HttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import provider.AuthService

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class AuthManagerTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val session = HttpClient(
        HttpClient.AuthConfig(
            BackendSetting(BackendSettingLocalDataSource(context)),
            JwtSetting(JwtSettingLocalDataSource(context))
        )
    )

    /** The authorization service's answers, by product and member. */
    private val answers = mutableMapOf<Pair<ProductId, Long>, Authorization>()
    private val authService = object : AuthService {
        override suspend fun getAuth(type: ProductId, subjectId: Long) =
            answers[type to subjectId]?.let { Result.success(it) } ?: Result.failure(IllegalStateException())
    }

    @Test
    fun memberLevelFollowsTheMobileAuthorizationOfTheSignedInMember() = runBlocking {
        session.setIdentityToken(IdentityToken("""{"MemberId":"42"}"""))
        val manager = AuthManager(session, authService)
        assertEquals(DeviceType.UNKNOWN to Date(0), manager.getAuthTypeAndExpiredTime())

        answers[ProductId.MOBILE_PAID to 42L] = Authorization(isExpired = false, expireTime = 1000L)
        assertTrue(manager.getAuthFromService(ProductId.MOBILE_PAID, 42L).isSuccess)
        assertEquals(DeviceType.MOBILE to Date(1000L), manager.getAuthTypeAndExpiredTime())

        answers[ProductId.MOBILE_PAID to 42L] = Authorization(isExpired = true, expireTime = 1000L)
        manager.getAuthFromService(ProductId.MOBILE_PAID, 42L)
        assertEquals(DeviceType.FREE, manager.getAuthTypeAndExpiredTime().first)

        answers.clear()
        assertTrue(manager.getAuthFromService(ProductId.MOBILE_PAID, 42L).isFailure)
        assertEquals(DeviceType.FREE, manager.getAuthTypeAndExpiredTime().first)
    }
}
