package app.log

/**
 * @property time
 * @property statusCode
 */
data class ApiLogResponse(
    val time: Long?,
    val statusCode: Int?
)
