/*
 * Receives each service that BackendService.startRequest starts.
 */
package com.privovio.loginlibrary.module.service.base

interface ServiceManager {
    fun register(service: Cancellable<*, *>)
}
