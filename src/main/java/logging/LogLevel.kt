/*
 * Declaration order is the severity order that isLoggable compares, with NONE highest.
 */
package logging

enum class LogLevel {
    DEBUG,
    INFO,
    WARNING,
    ERROR,
    NONE
}
