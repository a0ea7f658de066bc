/*
 * Discards every message; its NONE level accepts only NONE-level messages anyway.
 */
package logging

class NoOpLogger : AbstractLogger(LogLevel.NONE) {

    override fun log(logLevel: LogLevel, msg: String) {}
}
