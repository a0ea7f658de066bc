/*
 * Common contract for one-shot background jobs that return nothing.
 */
package com.privovio.loginlibrary.module.async

interface Fetcher {

    fun fetch()
}
