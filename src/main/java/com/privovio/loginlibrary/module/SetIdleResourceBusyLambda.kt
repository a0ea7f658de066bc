/*
 * Marks the module's idle resource idle and notifies its callback, if one is set, of the
 * transition.
 */
package com.privovio.loginlibrary.module

internal class SetIdleResourceBusyLambda(private val loginModule: LoginModule) : () -> Unit {
    override fun invoke() {
        loginModule.idleResource.apply {
            idle = true
            callback?.onTransitionToIdle()
        }
    }


}
