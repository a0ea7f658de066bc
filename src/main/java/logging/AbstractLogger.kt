/*
 * Filters messages by level order: a WARNING logger accepts WARNING, ERROR and NONE, not INFO.
 */
package logging

abstract class AbstractLogger(
    val level: LogLevel
) {
    fun isLoggable(logLevel: LogLevel): Boolean =
        level <= logLevel

    abstract fun log(logLevel: LogLevel, msg: String)
}
