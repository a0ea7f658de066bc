/*
 * Lets a hosting screen ask whether leaving is currently allowed.
 */
package com.privovio.godofwealth2.view.worship.seeksign

interface ExitGuard {

    fun canExit(): Boolean
}
