/*
 * Stores API logs as JSON rows through ApiLogDao and reads them back. createApiLog flattens
 * request, response and error fields into one ApiLogEntityContent and inserts it. getLogsBySize
 * parses each row's content back into an ApiLog, and deleteLogs removes rows. Reads and creation
 * return failures as a Result.
 */
package com.privovio.data_logdatarecorder.repository

import api.ReportApi
import dao.ApiLogDao
import app.apilog.ApiLogEntity
import app.apilog.ApiLogEntityContent
import dispatcher.ClockSource
import app.log.ApiLog
import app.log.ApiLogError
import app.log.ApiLogRequest
import app.log.ApiLogResponse
import com.google.gson.Gson
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

class ApiLogRepositoryImpl(
    private val gson: Gson,
    private val dao: ApiLogDao
) : ReportApi {
    /**
     * Fixed to ClockSource.Default. getLogsBySize runs on its IO dispatcher and createApiLog on
     * its default dispatcher.
     */
    private val clock: ClockSource = ClockSource.Default
    override suspend fun getLogsBySize(size: Int): Result<List<ApiLog>> =
        withContext(clock.ioDispatcher()) {
            runCatching {
                // size goes straight to the DAO. If any single row's JSON fails to parse,
                // runCatching turns the whole call into a failure, so no partial list is returned.
                dao.getLogs(size).map { record ->
                    gson.fromJson(record.content, ApiLogEntityContent::class.java).toLogRecord()
                }
            }
        }

    override suspend fun deleteLogs(size: Int): Result<Unit> {
        // Deletion runs without being interrupted by cancellation of the caller.
        withContext(NonCancellable) {
            dao.deleteLogs(size)
        }
        return Result.success(Unit)
    }

    override suspend fun createApiLog(
        domain: String,
        path: String,
        userId: String?,
        apiLogRequest: ApiLogRequest?,
        apiLogResponse: ApiLogResponse?,
        apiLogError: ApiLogError?
    ): Result<ApiLog> = withContext(clock.defaultDispatcher()) {
        runCatching {
            // The value returned is this ApiLog built from the arguments, not a row read back from
            // storage. It is returned only after the insert below succeeds.
            val record = ApiLog(domain, path, userId, apiLogRequest, apiLogResponse, apiLogError)
            val type = gson.toJson(
                ApiLogEntityContent(
                    domain, path, userId,
                    apiLogRequest?.time, apiLogRequest?.headers, apiLogRequest?.body,
                    apiLogRequest?.query, apiLogRequest?.action,
                    apiLogResponse?.time, apiLogResponse?.statusCode,
                    apiLogError?.time, apiLogError?.errorMsg, apiLogError?.errorCode,
                    apiLogError?.statusCode, apiLogError?.errorPoint
                )
            )
            // Each row stores the ApiLog as the flat JSON that getLogsBySize reads, stamped with
            // wall-clock epoch milliseconds at insert.
            val content = ApiLogEntity(time = System.currentTimeMillis(), id = null, content = type)
            dao.insert(content)
            record
        }
    }
}
