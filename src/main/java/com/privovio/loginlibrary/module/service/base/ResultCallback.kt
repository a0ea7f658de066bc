/*
 * Receives a request's result, a thrown exception, or a service error.
 */
package com.privovio.loginlibrary.module.service.base

import r9.ServiceError

interface ResultCallback<in T> {
    fun onSuccess(result: T)
    fun onError(throwable: Exception)
    fun onFailure(error: ServiceError)
}
