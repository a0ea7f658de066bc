/*
 * Marks the idle resource busy when constructed with true; false leaves it unchanged.
 */
package com.privovio.loginlibrary.module

internal class SetIdleResourceFlagLambda(private val value: Boolean, private val loginModule: LoginModule) : () -> Unit {
    override fun invoke() {
        if (value) {
            loginModule.idleResource.idle = false
        }
    }


}
