/*
 * Declares suspending log operations, each returning a Result: creating one entry from optional
 * request, response and error parts, fetching by size, and deleting by size.
 */
package api

import app.log.ApiLog
import app.log.ApiLogError
import app.log.ApiLogRequest
import app.log.ApiLogResponse

interface ReportApi {

    suspend fun createApiLog(
        domain: String,
        path: String,
        userId: String?,
        apiLogRequest: ApiLogRequest?,
        apiLogResponse: ApiLogResponse?,
        apiLogError: ApiLogError?
    ): Result<ApiLog>

    suspend fun getLogsBySize(size: Int): Result<List<ApiLog>>

    suspend fun deleteLogs(size: Int): Result<Unit>
}
