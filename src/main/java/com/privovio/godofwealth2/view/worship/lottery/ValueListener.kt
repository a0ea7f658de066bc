/*
 * A single-method Int callback. Being a fun interface, it accepts a lambda.
 */
package com.privovio.godofwealth2.view.worship.lottery

fun interface ValueListener {
    fun onValueChanged(value: Int)
}
