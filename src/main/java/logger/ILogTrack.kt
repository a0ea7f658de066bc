package logger

/**
 * A tracker of the app's debug log, registered with AppLogger: onComplete runs after each log call
 * has been written.
 */
abstract class ILogTrack {
    abstract fun onComplete()
}
