package app.log

/**
 * @property domain
 * @property path
 * @property userId
 * @property apiLogRequest
 * @property apiLogResponse
 * @property apiLogError
 */
data class ApiLog(
    val domain: String,
    val path: String,
    val userId: String?,
    val apiLogRequest: ApiLogRequest?,
    val apiLogResponse: ApiLogResponse?,
    val apiLogError: ApiLogError?
)
