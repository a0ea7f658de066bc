package jobs.start

import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.account.UserPreferences
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.view.blessingceremony.BlessingCeremonyActivity
import com.privovio.godofwealth2.view.launch.LaunchActivity
import com.privovio.godofwealth2.view.main.MainActivity
import com.privovio.godofwealth2.view.worship.WorshipFragment
import com.privovio.loginlibrary.module.manager.LoginManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowMediaPlayer
import stubserver.StubServer
import testsupport.AppProcess
import testsupport.ceremonyDone
import stubserver.md5
import java.time.Duration

/** The start's jobs: the app-status gate, then the blessing ceremony on a fresh install and MainActivity on the Worship tab once it is
 * done; auto login with a stored token. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class StartJobsTest {
    @get:Rule
    val server = StubServer()
    @get:Rule val process = AppProcess()

    private val application get() = ApplicationProvider.getApplicationContext<Application>()

    /** Starts the app with the config server's appStatus, then its launcher activity (on a device that has done the ceremony unless [fresh]). */
    private fun launch(appStatus: String, fresh: Boolean = false): LaunchActivity {
        // The host has no media decoder: the shadow player is told that each sound is one.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        FirebaseRemoteConfig.getInstance().published["appStatus"] = appStatus
        val intent = application.packageManager.getLaunchIntentForPackage(application.packageName)
        if (!fresh) ceremonyDone()
        shadowOf(Looper.getMainLooper()).idle()
        return Robolectric.buildActivity(LaunchActivity::class.java, intent).setup().get()
    }

    /** The next activity that the app starts, waiting for background work (up to 50 s of the app's time). */
    private fun nextStarted(): Intent? {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shadowOf(application).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    private fun assertOpensWorshipTab(intent: Intent?) {
        assertEquals(MainActivity::class.java.name, intent?.component?.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.main_container) is WorshipFragment)
    }

    @Test
    fun aFreshInstallRunsTheCeremonyAndAGuestWhoHasDoneItIsTakenToTheWorshipTab() {
        val fresh = launch("""{"status":1,"message":""}""", fresh = true)
        assertEquals(BlessingCeremonyActivity::class.java.name, nextStarted()?.component?.className)
        assertEquals(888, shadowOf(fresh).nextStartedActivityForResult.requestCode)
        // The manifest's Play services version: the check that Firebase Analytics and Google sign-in make passes the entry
        // and finds that the host has no usable Play services (without it, the check throws).
        assertNotEquals(ConnectionResult.SUCCESS, GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(application))
        launch("""{"status":1,"message":""}""")
        assertOpensWorshipTab(nextStarted())
    }

    @Test
    fun maintenanceStopsAtItsMessageAndAnIgnoredUpdateGoesOn() {
        val activity = launch("""{"status":0,"message":"maintenance until noon"}""")
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("maintenance until noon", shadowOf(dialog).message.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertNull(nextStarted())

        FirebaseRemoteConfig.getInstance().published["appStatus"] = """{"status":-2,"message":"a new version"}"""
        FirebaseRemoteConfig.getInstance().run { fetch(0); activate() }
        Robolectric.buildActivity(LaunchActivity::class.java).setup()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertOpensWorshipTab(nextStarted())
    }

    @Test
    fun theStoredTokenLogsInAgainAndStartsTheSessionPoll() {
        val member = server.newMember().apply { email = "m@mail.example"; passwordHash = md5("secret12") }
        val context = application
        val koin = GlobalContext.get()
        runBlocking { LoginManager(koin.get(), koin.get()).login(member.email!!, "secret12", context) }.getOrThrow()
        member.nickName = "lucky"

        launch("""{"status":1,"message":""}""")
        assertOpensWorshipTab(nextStarted())
        val preferences = koin.get<UserPreferences>()
        assertEquals("m@mail.example", preferences.account)
        assertEquals("lucky", preferences.nickname)
        repeat(400) { if (server.requests.none { it.endsWith("identity/session/isLatest") }) Thread.sleep(50) }
        assertTrue(server.requests.any { it.endsWith("identity/session/isLatest") })
    }
}
