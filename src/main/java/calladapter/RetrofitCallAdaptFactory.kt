/*
 * Wraps every Retrofit method that returns a Call in a LoggedCall, which forwards everything to
 * the real call. When the call ends, it builds an ApiLog and hands it to LogDataRecorder.logApi.
 * The log holds the host, path, subject id, request headers, query parameters, method and send
 * time, plus either the response code or an error. Each execution produces exactly one log,
 * whether it succeeds, returns an error status or fails.
 */
package calladapter

import app.log.ApiLog
import app.log.ApiLogError
import app.log.ApiLogRequest
import app.log.ApiLogResponse
import com.privovio.data_logdatarecorder.recorder.LogDataRecorder
import network.HttpClient
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Hands each backend call to the log-data recorder when it ends: its request, and the response's
 * status or the failure.
 */
class RetrofitCallAdaptFactory(
    private val httpClient: HttpClient,
    private val recorder: LogDataRecorder
) : CallAdapter.Factory() {

    /**
     * Returning null for any other raw type, such as Single or Maybe, lets Retrofit try the next
     * registered factory. For Call<Foo>, responseType is Foo.
     */
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java) return null
        val responseType = getParameterUpperBound(0, returnType as ParameterizedType)
        return object : CallAdapter<Any, Call<Any>> {
            override fun responseType(): Type = responseType
            override fun adapt(call: Call<Any>): Call<Any> = LoggedCall(call)
        }
    }

    /**
     * The by-delegate clause forwards request, cancel, isExecuted and the rest; only execute,
     * enqueue and clone are overridden.
     */
    private inner class LoggedCall<T>(private val delegate: Call<T>) : Call<T> by delegate {
        override fun execute(): Response<T> {
            val sent = System.currentTimeMillis()
            val response = try {
                delegate.execute()
            } catch (e: Exception) {
                log(sent, null, e)
                throw e
            }
            log(sent, response, null)
            return response
        }

        override fun enqueue(callback: Callback<T>) {
            val sent = System.currentTimeMillis()
            delegate.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    log(sent, response, null)
                    // Passes the wrapper rather than the delegate to the caller's callback, so a
                    // call seen there is still logged if it is cloned.
                    callback.onResponse(this@LoggedCall, response)
                }

                override fun onFailure(call: Call<T>, t: Throwable) {
                    log(sent, null, t)
                    callback.onFailure(this@LoggedCall, t)
                }
            })
        }

        /**
         * Wrapping the delegate's clone keeps retried calls logged.
         */
        override fun clone(): Call<T> = LoggedCall(delegate.clone())

        private fun log(sent: Long, response: Response<T>?, failure: Throwable?) {
            val request = delegate.request()
            val now = System.currentTimeMillis()
            // A thrown failure records only its message. A non-2xx response records its message
            // and code, so a 404 gives code 404. A 2xx response records no error.
            val error = when {
                failure != null -> ApiLogError(now, failure.message, null, null, null)
                response != null && !response.isSuccessful ->
                    ApiLogError(now, response.message(), null, response.code(), null)
                else -> null
            }
            // The request body is always logged as null. Each query name maps to its first value,
            // and a name with no value maps to "".
            recorder.logApi(
                ApiLog(
                    domain = request.url.host,
                    path = request.url.encodedPath,
                    userId = httpClient.getSubjectId(),
                    apiLogRequest = ApiLogRequest(
                        sent,
                        request.headers.toMap(),
                        null,
                        request.url.queryParameterNames.associateWith { request.url.queryParameter(it).orEmpty() },
                        request.method
                    ),
                    apiLogResponse = response?.let { ApiLogResponse(now, it.code()) },
                    apiLogError = error
                )
            )
        }
    }
}
