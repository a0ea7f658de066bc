/*
 * Contract for stopping a running service's outstanding work.
 */
package com.privovio.loginlibrary.module.service.base

interface Cancellable<Param, Result> {

    fun cancel()
}
