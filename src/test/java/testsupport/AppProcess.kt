package testsupport

import android.os.Looper
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.rules.ExternalResource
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
