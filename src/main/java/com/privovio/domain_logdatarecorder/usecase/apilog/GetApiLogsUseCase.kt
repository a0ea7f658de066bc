/*
 * Fetches stored API logs through ReportApi.
 */
package com.privovio.domain_logdatarecorder.usecase.apilog

import api.ReportApi
import app.log.ApiLog
import com.privovio.data_logdatarecorder.repository.ApiLogRepositoryImpl

class GetApiLogsUseCase(apiLogRepository: ApiLogRepositoryImpl) {
    private val repository: ReportApi = apiLogRepository
    suspend operator fun invoke(): Result<List<ApiLog>> {
        // Returns the repository's Result unchanged, with the fixed argument 100, and without
        // runCatching anything getLogsBySize throws propagates.
        return repository.getLogsBySize(100)
    }
}
