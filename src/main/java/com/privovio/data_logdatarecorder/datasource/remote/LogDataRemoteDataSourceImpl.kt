/*
 * Uploads a batch of API logs by combining each log in the report with the report's shared client
 * information into one request body and posting it through LogDataApi. The work runs on the
 * dispatcher from ClockSource.Default. Any exception thrown along the way is returned as a failed
 * Result, including the ApiException raised for a non-successful HTTP response. A report with no
 * logs sends nothing and still returns success.
 */
package com.privovio.data_logdatarecorder.datasource.remote

import app.report.model.ApiLogReport
import dispatcher.ClockSource
import exception.ApiException
import com.privovio.data_logdatarecorder.datasource.remote.api.uploadapireport.UploadApiReportRequestBody
import kotlinx.coroutines.withContext

/**
 * [LogDataRemoteDataSource] implement
 */
class LogDataRemoteDataSourceImpl(
    private val apiService: LogDataApi
) : LogDataRemoteDataSource {

    /**
     * The dispatcher source is fixed here, not passed in, so callers cannot choose the upload
     * context through the constructor.
     */
    private val dataMapper: ClockSource = ClockSource.Default

    override suspend fun uploadReport(apiLogReport: ApiLogReport): Result<Unit> =
        withContext(dataMapper.dispatcher()) {
            // runCatching turns any exception from mapping, the network call or the status check
            // into Result.failure; otherwise the block's Unit becomes Result.success.
            runCatching {
                // With an empty log list no request is made, so zero logs gives
                // Result.success(Unit).
                if (apiLogReport.apiLogs.isNotEmpty()) {
                    // Each log becomes one ApiReport, and every entry repeats the same device and
                    // app fields, so three logs yield three entries. Request, response and error
                    // stay null when the log lacks that part.
                    val requestBody = UploadApiReportRequestBody(
                        apiReport = apiLogReport.clientInformation.let { clientInformation ->
                            apiLogReport.apiLogs.map { apiLog ->
                                UploadApiReportRequestBody.ApiReport(
                                    userId = apiLog.userId,
                                    appId = clientInformation.appId,
                                    platform = clientInformation.platform.code,
                                    domain = apiLog.domain,
                                    path = apiLog.path,
                                    osVersion = clientInformation.osVersion,
                                    appVersion = clientInformation.appVersion,
                                    modelName = clientInformation.modelName,
                                    manufacturer = clientInformation.manufacturer,
                                    osName = clientInformation.osName,
                                    request = apiLog.apiLogRequest?.let { request ->
                                        UploadApiReportRequestBody.ApiReport.Request(
                                            timeStamp = request.time,
                                            headers = request.headers,
                                            query = request.query,
                                            body = request.body,
                                            action = request.action
                                        )
                                    },
                                    response = apiLog.apiLogResponse?.let { response ->
                                        UploadApiReportRequestBody.ApiReport.Response(
                                            timeStamp = response.time,
                                            statusCode = response.statusCode
                                        )
                                    },
                                    error = apiLog.apiLogError?.let { error ->
                                        UploadApiReportRequestBody.ApiReport.Error(
                                            timeStamp = error.time,
                                            errorMsg = error.errorMsg,
                                            statusCode = error.statusCode,
                                            errorCode = error.errorCode,
                                            errorPoint = error.errorPoint
                                        )
                                    }
                                )
                            }
                        }
                    )

                    apiService.uploadLogRecords(
                        requestBody = requestBody
                    ).run {
                        // Success is judged on the raw OkHttp response, meaning a status code from
                        // 200 to 299; the response body is never read.
                        if (!raw().isSuccessful) {
                            // The status code and HTTP reason message go into ApiException, which
                            // runCatching returns as the failure; a 500 gives Result.failure
                            // carrying code 500.
                            throw ApiException(code = code(), message = raw().message)
                        }
                    }
                }
            }
        }
}
