/*
 * Wraps ReportApi's createApiLog so that callers get a single Result for creating one API log
 * entry.
 */
package com.privovio.domain_logdatarecorder.usecase.apilog

import api.ReportApi
import app.log.ApiLog
import app.log.ApiLogError
import app.log.ApiLogRequest
import app.log.ApiLogResponse
import com.privovio.data_logdatarecorder.repository.ApiLogRepositoryImpl

class CreateApiLogUseCase(apiLogRepository: ApiLogRepositoryImpl) {
    /**
     * Typed as the ReportApi interface, so only members declared there are reachable.
     */
    private val repository: ReportApi = apiLogRepository
    suspend operator fun invoke(domain: String, path: String, userId: String?, request: ApiLogRequest?, response: ApiLogResponse?, error: ApiLogError?): Result<ApiLog> {
        return runCatching {
            // getOrThrow unwraps the repository's own Result inside runCatching, so a failed
            // Result and a thrown exception both come back as one failed Result.
            repository.createApiLog(domain, path, userId, request, response, error).getOrThrow()
        }
    }
}
