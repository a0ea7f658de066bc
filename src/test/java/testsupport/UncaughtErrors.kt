package testsupport

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Gives the test JVM, before any test, the last handler for an uncaught error that a device's runtime has and that
 * Crashlytics hands each error on to (surefire's listener): it prints the error, as the JVM does without one.
 */
class UncaughtErrors : RunListener() {
    override fun testRunStarted(description: Description?) {
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            System.err.print("Exception in thread \"${thread.name}\" ")
            error.printStackTrace()
        }
    }
}
