package app.apilog

import app.log.ApiLog
import app.log.ApiLogError
import app.log.ApiLogRequest
import app.log.ApiLogResponse
import com.google.gson.annotations.SerializedName

/**
 * Flat JSON form of an ApiLog. SerializedName keys set the field names, so renaming one stops older JSON
 * mapping to it.
 */
data class ApiLogEntityContent(
    @SerializedName("domain")
    private val domain: String,
    @SerializedName("path")
    private val path: String,
    @SerializedName("userId")
    private val userId: String?,
    @SerializedName("requestTime")
    private val requestTime: Long?,
    @SerializedName("requestHeaders")
    private val requestHeaders: Map<String, String>?,
    @SerializedName("requestBody")
    private val requestBody: String?,
    @SerializedName("requestQuery")
    private val requestQuery: Map<String, String>?,
    @SerializedName("requestAction")
    private val requestAction: String?,
    @SerializedName("responseTime")
    private val responseTime: Long?,
    @SerializedName("responseStatusCode")
    private val responseStatusCode: Int?,
    @SerializedName("errorTime")
    private val errorTime: Long?,
    @SerializedName("errorMsg")
    private val errorMsg: String?,
    @SerializedName("errorCode")
    private val errorCode: Int?,
    @SerializedName("errorStatusCode")
    private val errorStatusCode: Int?,
    @SerializedName("errorPoint")
    private val errorPoint: Int?,
) {
    fun toLogRecord(): ApiLog {
        // A response exists only when both time and status code are present; either alone is
        // dropped.
        val response = if (responseTime != null && responseStatusCode != null) {
            ApiLogResponse(responseTime, responseStatusCode)
        } else null
        // Any one non-null error field creates an error, and the other fields stay null inside it.
        // All five null means no error.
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
        // A request is always built, even when every request field is null.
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
