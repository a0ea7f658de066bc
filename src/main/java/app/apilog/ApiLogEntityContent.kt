/*
 * A flat, Gson-mapped record of one API call that toLogRecord regroups into an ApiLog with a
 * request part, an optional response part and an optional error part. Every field is private and
 * keyed by its own JSON name, so toLogRecord is the only way to read the data.
 */
package app.apilog

import app.log.ApiLog
import app.log.ApiLogError
import app.log.ApiLogRequest
import app.log.ApiLogResponse
import com.google.gson.annotations.SerializedName as JsonName

data class ApiLogEntityContent(
    @JsonName("domain")
    private val domain: String,
    @JsonName("path")
    private val path: String,
    @JsonName("userId")
    private val userId: String?,
    @JsonName("requestTime")
    private val requestTime: Long?,
    @JsonName("requestHeaders")
    private val requestHeaders: Map<String, String>?,
    @JsonName("requestBody")
    private val requestBody: String?,
    @JsonName("requestQuery")
    private val requestQuery: Map<String, String>?,
    @JsonName("requestAction")
    private val requestAction: String?,
    @JsonName("responseTime")
    private val responseTime: Long?,
    @JsonName("responseStatusCode")
    private val responseStatusCode: Int?,
    @JsonName("errorTime")
    private val errorTime: Long?,
    @JsonName("errorMsg")
    private val errorMsg: String?,
    @JsonName("errorCode")
    private val errorCode: Int?,
    @JsonName("errorStatusCode")
    private val errorStatusCode: Int?,
    @JsonName("errorPoint")
    private val errorPoint: Int?,
) {
    fun toLogRecord(): ApiLog {
        // A response is built only when both time and status code are present. If either one is
        // null, the whole response is dropped; for example, responseTime=120 with no status code
        // gives null.
        val response = if (responseTime != null && responseStatusCode != null) {
            ApiLogResponse(responseTime, responseStatusCode)
        } else null
        // Any one non-null error field is enough to build an ApiLogError, with the other fields
        // left null inside it. Only when all five are null is there no error part.
        val error = if (errorTime != null
            || errorMsg != null
            || errorCode != null
            || errorStatusCode != null
            || errorPoint != null
        ) {
            ApiLogError(
                time = errorTime,
                errorMsg = errorMsg,
                errorCode = errorCode,
                statusCode = errorStatusCode,
                errorPoint = errorPoint
            )
        } else null
        // The request part is always built, even when every request field is null.
        val request = ApiLogRequest(
            time = requestTime,
            headers = requestHeaders,
            query = requestQuery,
            action = requestAction,
            body = requestBody
        )
        return ApiLog(
            domain = domain,
            path = path,
            userId = userId,
            apiLogRequest = request,
            apiLogResponse = response,
            apiLogError = error
        )
    }
}
