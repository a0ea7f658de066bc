/*
 * An Espresso idling resource that reports the idle flag and stores the callback Espresso
 * registers.
 */
package app.test.idling

import androidx.test.espresso.IdlingResource

class IdleFlagResource : IdlingResource {
    /**
     * Starts true; Espresso waits whenever this is false.
     */
    var idle = true
    var callback: IdlingResource.ResourceCallback? = null

    override fun getName(): String {
        // The name is the class's simple name, so all instances report the same one.
        return IdleFlagResource::class.java.simpleName
    }

    override fun isIdleNow(): Boolean {
        return idle
    }

    override fun registerIdleTransitionCallback(callback: IdlingResource.ResourceCallback?) {
        this.callback = callback
    }
}
