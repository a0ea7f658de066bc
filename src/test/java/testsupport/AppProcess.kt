package testsupport

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import app.prefs.AnalyticsTracker
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.privovio.godofwealth2.view.blessingceremony.CeremonyStep
import org.junit.rules.ExternalResource
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * What a test's MainApplication leaves in the JVM (a JUnit rule: `@get:Rule val process = AppProcess()`): Koin's
 * global context, WorkManager's instances (each start initializes WorkManager again) and the config server's
 * published values, all forgotten after each test.
 */
class AppProcess : ExternalResource() {
    override fun after() {
        stopKoin()
        listOf("sDefaultInstance", "sDelegatedInstance").forEach {
            WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
        }
        FirebaseRemoteConfig.getInstance().run { published.clear(); fetch(0); activate() }
    }
}

/**
 * Runs the main looper, moving its clock [step] on at each turn, and lets the background calls (OkHttp, Room,
 * coroutines) answer until [done] holds; fails naming [what] after [seconds] of real time.
 */
fun waitFor(what: String = "the condition", seconds: Long = 30, step: Duration = Duration.ZERO, done: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000
    while (!done()) {
        if (System.currentTimeMillis() > end) throw AssertionError("timed out: $what")
        shadowOf(Looper.getMainLooper()).idleFor(step)
        Thread.sleep(20)
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** The device has been through the blessing ceremony (its stored step is the done step): a start opens MainActivity. */
fun ceremonyDone() {
    ApplicationProvider.getApplicationContext<Application>()
    GlobalContext.get().get<AnalyticsTracker>().sharedPreferences.edit()
        .putInt("current_step_in_blessing_ceremony", CeremonyStep.StepIndexMapper.toIndex(CeremonyStep.DoneStep)).commit()
}
