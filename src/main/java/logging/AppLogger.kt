package logging

import android.util.Log

/**
 * The app's debug log: each call writes its message to Android's log under the tag "AppLogger".
 */
object AppLogger {
    private const val TAG = "AppLogger"

    /** The tracker that MainApplication registers at start; it is told when a log call has been written. */
    private var track: logger.ILogTrack? = null

    fun register(track: logger.ILogTrack) { this.track = track }

    fun log(message: Any?) { Log.d(TAG, message.toString()); track?.onComplete() }

    @JvmStatic fun d(message: Any?) { Log.d(TAG, message.toString()) }

    fun debug(message: Any?) { Log.d(TAG, message.toString()) }

    fun info(message: Any?) { Log.i(TAG, message.toString()) }

    fun w(message: Any?) { Log.w(TAG, message.toString()) }

    fun warn(message: Any?) { Log.w(TAG, message.toString()) }

    fun e(message: Any?) { Log.e(TAG, message.toString()) }

    fun error(message: Any?) { Log.e(TAG, message.toString()) }

    fun errorMessage(message: String) { Log.e(TAG, message) }

    fun logError(throwable: Throwable) { Log.e(TAG, throwable.message.orEmpty(), throwable) }

    fun logThrowable(throwable: Throwable) { Log.e(TAG, throwable.message.orEmpty(), throwable) }

    fun logLifecycle(message: String) { Log.d(TAG, message) }

    fun logArgs(tag: Any?, args: Array<out Any?>) { Log.d(TAG, "$tag: ${args.joinToString()}") }
}
