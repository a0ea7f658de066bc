package app.log

/**
 * @property time
 * @property errorMsg
 * @property errorCode
 * @property statusCode
 * @property errorPoint
 */
data class ApiLogError(
    val time: Long?,
    val errorMsg: String?,
    val errorCode: Int?,
    val statusCode: Int?,
    val errorPoint: Int?
)
