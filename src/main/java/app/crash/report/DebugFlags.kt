/*
 * Process-wide mutable switch, off by default, exposed as a static field.
 */
package app.crash.report

import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object DebugFlags {
    @JvmField
    var enabled = false
}
