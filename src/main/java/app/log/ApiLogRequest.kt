package app.log

/**
 * @property time
 * @property headers
 * @property body
 * @property query
 * @property action
 */
data class ApiLogRequest(
    val time: Long?,
    val headers: Map<String, String>?,
    val body: String?,
    val query: Map<String, String>?,
    val action: String?
)
