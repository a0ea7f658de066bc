/*
 * Runs deferred work from three untyped arguments, cast according to kind. It passes a query to
 * the interceptor database, delivers a native login result, and re-posts a runnable with its
 * callback onto a task executor. It also starts a gauge call, or wraps a metric payload in an
 * envelope and sends it through the ApiClient with its response handler.
 */
package androidx.room

import android.os.Bundle
import androidx.sqlite.db.SupportSQLiteQuery
import callbacks.CallbackHost
import client.ApiClient
import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler
import com.google.firebase.perf.session.gauges.GaugeManager
import metrics.MetricEnvelope
import metrics.MetricPayload
import metrics.ResponseHandler
import runtime.SdkException
import runtime.ServiceException
import tasks.TaskExecutor
import tasks.TaskHelper

class e_2(val first: Any,
          val second: Any,
          val third: Any,
          val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> QueryInterceptorDatabase.a(
                first as QueryInterceptorDatabase,
                second as SupportSQLiteQuery, third as QueryInterceptorProgram
            )
            1 -> (first as NativeAppLoginMethodHandler).handleSuccess(second as LoginClient.Request, third as Bundle)
            2 -> {
                val taskExecutor = first as TaskExecutor
                val runnable = second as Runnable
                val callback = third as TaskHelper.Callback
                // The runnable and callback are handed on together as one wrapped task, so they
                // run on the task executor's executor, not on this thread.
                taskExecutor.executor.execute(androidx.browser.trusted.f(7, runnable, callback))
            }
            3 -> {
                first as CallbackHost.Handler
                throw NullPointerException()
            }
            4 -> GaugeManager.d(first as GaugeManager, second as String, third as ResponseHandler)
            else -> {
                val client = first as ApiClient
                val payload = second as MetricPayload
                val responseHandler = third as ResponseHandler
                val builder = MetricEnvelope.newBuilder()
                builder.o()
                MetricEnvelope.setPayload(builder.b, payload)
                client.dispatch(builder, responseHandler)
            }
        }
    }

    /**
     * i and then o are called with the result. A ServiceException reports its request error's
     * fields through n, and an SdkException reports only its message. Any other exception
     * propagates to the caller.
     */
    private fun NativeAppLoginMethodHandler.handleSuccess(request: LoginClient.Request, result: Bundle) {
        try {
            i(result, request)
            o(result, request)
        } catch (w: ServiceException) {
            with(w.getRequestError()) {
                n(request, d, a(), b.toString())
            }
        } catch (n: SdkException) {
            n(request, null, n.message, null)
        }
    }
}
