/*
 * Robolectric tests that follow a push, a dynamic link or a widget tap into MainActivity's chosen
 * tab, a notification client's call into the log upload, and an FCM message into a shown
 * notification and its scheduled workers. launchToMain marks the ceremony done, starts
 * LaunchActivity, waits for the MainActivity intent it hands on and builds that activity. A tab
 * counts as chosen when its binding view is selected. WorkManager scheduling is checked by tag or
 * unique name, and workers are run directly through TestListenableWorkerBuilder rather than by
 * WorkManager.
 */
package jobs.start

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import com.privovio.backend2.notification.service.NotificationWeb
import com.google.firebase.messaging.RemoteMessage
import com.privovio.data_logdatarecorder.workermanager.UploadReportWorker
import com.privovio.godofwealth2.model.notification.NotificationBundle
import com.privovio.godofwealth2.model.notification.TargetType
import com.privovio.godofwealth2.service.FcmMessagingService
import com.privovio.godofwealth2.view.fortune.widget.FortuneWidgetProvider
import com.privovio.godofwealth2.view.launch.LaunchActivity
import com.privovio.godofwealth2.view.main.MainActivity
import com.privovio.notify_library.worker.AddArriveCountWorker
import com.privovio.notify_library.worker.AddClickCountWorker
import com.privovio.notify_library.worker.AddGuestTokenWorker
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import stubserver.StubServer
import testsupport.AppProcess
import testsupport.ceremonyDone
import testsupport.waitFor
import java.time.Duration

/** The start issue's jobs 3-5: deep targets, push, log recording. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class StartDeepTargetPushLogTest {
    /**
     * The stub backend for each test; its logRecords and notifications show what the app sent.
     */
    @get:Rule
    val server = StubServer()
    @get:Rule val process = AppProcess()

    /**
     * A getter, so each use reads the application of the running test's Robolectric environment.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        // The Worship tab plays its sounds: Robolectric's player needs to be told that they exist.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
    }

    /** Starts LaunchActivity with [intent] and MainActivity with the intent that it hands on. */
    private fun launchToMain(intent: Intent): MainActivity {
        // Without this, LaunchActivity takes a fresh install to BlessingCeremonyActivity, as
        // StartJobsTest shows, and no MainActivity intent would turn up.
        ceremonyDone()
        Robolectric.buildActivity(LaunchActivity::class.java, intent).setup()
        var main: Intent? = null
        // The hand-off comes after background work, so the check is repeated at 100 ms steps until
        // the intent has been started.
        waitFor(step = Duration.ofMillis(100)) {
            // The sequence pops started intents until one names MainActivity or the queue is
            // empty; any intents before the match are used up, and an empty queue leaves main null
            // for the next try.
            main = generateSequence { shadowOf(app).nextStartedActivity }.find { it.component?.className == MainActivity::class.java.name }
            main != null
        }
        // Idling the main looper runs the work that setup posted, such as selecting the tab,
        // before the caller asserts.
        return Robolectric.buildActivity(MainActivity::class.java, main).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun pushPayloadAndDynamicLinkOpenTheirTabs() {
        // A tapped push (its data as extras) opens the Forum tab and schedules the click statistics.
        val push = Intent(app, LaunchActivity::class.java).putExtra("sn", "7").putExtra("title", "Forum").putExtra("targetType", "13")
        // The extras are the push's data fields as LaunchActivity receives them on a tap;
        // targetType decides the tab.
        assertTrue(launchToMain(push).binding.labelText.isSelected)
        // Exactly one click-count job must be tagged with the worker's class name; a second one
        // would fail this check.
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosByTag(AddClickCountWorker::class.java.name).get().size)
        // A dynamic link's data opens the Almanac tab.
        val link = Intent(app, LaunchActivity::class.java)
            .setData(Uri.parse("https://app.page.link/?link=" + Uri.encode("https://www.host.example/?targetType=1")))
        // The targetType sits URL-encoded inside the link parameter, so LaunchActivity has to read
        // the inner link to pick the tab.
        assertTrue(launchToMain(link).binding.avatarImage.isSelected)
    }

    @Test
    fun widgetTapOpensTheFortuneTab() {
        // onReceive is called directly, so the widget's tap action reaches the provider without a
        // real broadcast.
        FortuneWidgetProvider().onReceive(app, Intent(app, FortuneWidgetProvider::class.java).setAction("on widget click"))
        // The provider's intent goes straight to MainActivity; no LaunchActivity and no ceremony
        // check stand between.
        val intent = shadowOf(app).nextStartedActivity
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.binding.captionText.isSelected)
    }

    @Test
    fun apiCallsAreRecordedAndUploaded() {
        val work = WorkManager.getInstance(app)
        // The client comes from the app's Koin graph, so its calls pass through whatever the app
        // has attached to it, the recorder included.
        val notificationWeb: NotificationWeb = GlobalContext.get().get()
        val url = "${notificationWeb.getConfig().getApiHost()}NotificationService/DeviceToken/guest"
        // getOrThrow makes a failed call fail here, not later as a timeout in the wait.
        runBlocking { notificationWeb.updateGuestPushToken(pushToken = "device-1", url = url) }.getOrThrow()
        // The recorder scheduled its upload work at the start; here it runs until the call is sent.
        assertEquals(1, work.getWorkInfosForUniqueWork(UploadReportWorker::class.java.name).get().size)
        // Each try builds a new UploadReportWorker and runs doWork on this thread, ignoring its
        // result, until the server has a log record with the call's path.
        waitFor(step = Duration.ofMillis(100)) {
            runBlocking { TestListenableWorkerBuilder<UploadReportWorker>(app).build().doWork() }
            server.logRecords.any { it["path"].asString == "/NotificationService/DeviceToken/guest" }
        }
    }

    @Test
    fun pushShowsANotificationThatOpensLaunchActivity() {
        // Without POST_NOTIFICATIONS granted, the platform does not post the notification, and the
        // single() check below would throw.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val service = Robolectric.setupService(FcmMessagingService::class.java)
        // The data fields match the push extras of the first test; targetType 2 is what the bundle
        // check below expects as LightUpPage.
        service.onMessageReceived(
            RemoteMessage.Builder("app@fcm.googleapis.com")
                .addData("sn", "7").addData("title", "Light up").addData("msg", "A lamp for the year").addData("targetType", "2")
                .build()
        )
        // single() fails unless exactly one notification was posted.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Light up", notification.extras.getString(Notification.EXTRA_TITLE))
        // The PendingIntent's saved intent is what a tap on the notification would start.
        val opens = shadowOf(notification.contentIntent).savedIntent
        assertEquals(LaunchActivity::class.java.name, opens.component?.className)
        // The notification carries its data as a parcelable NotificationBundle under this key, and
        // targetType is already parsed into the enum.
        assertEquals(TargetType.LightUpPage, opens.getParcelableExtra<NotificationBundle>("foreground_notification_bundle")!!.targetType)
        // The arrival statistics and a new token's upload are scheduled; each worker stops at
        // FirebaseMessaging's token, which needs Google Play services, and sends nothing.
        service.onNewToken("device-1")
        val work = WorkManager.getInstance(app)
        assertEquals(1, work.getWorkInfosByTag(AddArriveCountWorker::class.java.name).get().size)
        assertEquals(1, work.getWorkInfosByTag(AddGuestTokenWorker::class.java.name).get().size)
        // The worker is run by hand; its failure result and the empty server list show that the
        // missing token stops it before any request.
        val arrival = runBlocking { TestListenableWorkerBuilder<AddArriveCountWorker>(app).build().doWork() }
        assertEquals(ListenableWorker.Result.failure(), arrival)
        assertTrue(server.notifications.isEmpty())
    }
}
