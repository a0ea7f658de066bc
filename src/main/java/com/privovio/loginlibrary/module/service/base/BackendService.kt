/*
 * Runs a suspend request on a coroutine and routes its outcome to one of three callback methods.
 * Subclasses implement request. startRequest launches it in GlobalScope and keeps the Job in jobs,
 * so cancel can stop any job that is still active. It then registers the service with the given
 * ServiceManager.
 */
package com.privovio.loginlibrary.module.service.base

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import r9.ServiceError
import app.net.errors.ServerException

abstract class BackendService<Param, Result> : Cancellable<Param, Result>, KoinComponent {
    /**
     * Defaults to a no-op callback, so outcomes are dropped unless a caller assigns one before
     * startRequest.
     */
    var callback: ResultCallback<Result> = object : ResultCallback<Result> {
        override fun onSuccess(result: Result) {}
        override fun onError(throwable: Exception) {}
        override fun onFailure(error: ServiceError) {}
    }

    val jobs = ArrayList<Job>()

    override fun cancel() {
        jobs.forEach {
            if (it.isActive) {
                it.cancel(null)
            }
        }
    }

    @OptIn(DelicateCoroutinesApi::class)
    fun startRequest(param: Param, serviceManager: ServiceManager) {
        jobs.add(
            GlobalScope.launch {
                try {
                    val result = request(param)
                    if (result.isSuccess) {
                        callback.onSuccess(result.getOrThrow())
                    } else {
                        val exception = result.exceptionOrNull()
                        // A failure that is not a ServerException becomes a generic Exception,
                        // which the catch below passes to onError. A ServerException's code and
                        // message go to onFailure instead.
                        if (exception !is ServerException) {
                            throw Exception("Unknown exception")
                        }
                        callback.onFailure(
                            ServiceError(
                                ServiceError.Detail(
                                    exception.code,
                                    exception.message
                                )
                            )
                        )
                    }
                } catch (exception: Exception) {
                    callback.onError(exception)
                }
            }.apply {
                start()
            }
        )
        serviceManager.register(this)
    }

    abstract suspend fun request(param: Param): kotlin.Result<Result>
}
