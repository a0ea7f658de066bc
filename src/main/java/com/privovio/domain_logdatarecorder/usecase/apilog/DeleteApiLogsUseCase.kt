/*
 * Asks ReportApi to delete stored API logs.
 */
package com.privovio.domain_logdatarecorder.usecase.apilog

import api.ReportApi
import com.privovio.data_logdatarecorder.repository.ApiLogRepositoryImpl

class DeleteApiLogsUseCase(apiLogRepository: ApiLogRepositoryImpl) {
    private val repository: ReportApi = apiLogRepository
    suspend operator fun invoke(): Result<Unit> {
        // No runCatching here, so the repository's Result is returned as is and anything
        // deleteLogs throws reaches the caller.
        return repository.deleteLogs(100)
    }
}
