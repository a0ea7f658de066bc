package com.privovio.loginlibrary.module.service.base

import com.android.billingclient.api.b1_2
import com.flurry.sdk.x2
import kotlinx.coroutines.e1_2
import kotlinx.coroutines.l1_2
import r9.ServiceError
import app.net.errors.ServerException
import component.a_2

/**
 * Every job ever started stays in jobs; nothing removes finished ones, so cancel walks all of
 * them.
 */
abstract class BackendService<Param, Result> : Cancellable<Param, Result>, a_2 {
    var callback: ResultCallback<Result> = x2()

    val jobs = ArrayList<l1_2>()

    override fun cancel() {
        jobs.forEach {
            if (it.g()) {
                it.a(null)
            }
        }
    }

    fun startRequest(param: Param, serviceManager: ServiceManager) {
        jobs.add(
            b1_2.N(e1_2.a) {
                // An exception thrown inside onSuccess or onFailure is also caught below and
                // reported through onError.
                try {
                    val result = request(param)
                    if (result.isSuccess) {
                        callback.onSuccess(result.getOrThrow())
                    } else {
                        val exception = result.exceptionOrNull()
                        // A failure that is not a ServerException reaches onError as a generic
                        // exception, not as the original cause.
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
        // Registration happens after the job has started, and again on every call for the same
        // service.
        serviceManager.register(this)
    }

    abstract suspend fun request(param: Param): kotlin.Result<Result>
}
