/*
 * Sends the stored API logs to the server as reports, each paired with the current client
 * information. After each successful submit it deletes the local logs, then reads both the logs
 * and the client information again. invoke runs on the IO dispatcher inside runCatching. Any
 * getOrThrow failure from reading, submitting or deleting therefore stops the loop and is returned
 * as a failed Result, not thrown.
 */
package com.privovio.domain_logdatarecorder.usecase.report

import api.SubmitApi
import clientinfo.ClientInformation
import com.privovio.data_logdatarecorder.repository.ReportRepositoryImpl
import com.privovio.domain_logdatarecorder.usecase.apilog.DeleteApiLogsUseCase
import com.privovio.domain_logdatarecorder.usecase.apilog.GetApiLogsUseCase
import com.privovio.domain_logdatarecorder.usecase.clientinformation.GetClientInformationUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.report.model.ApiLogReport

class UploadApiReportUseCase(
    private val apiLogs: GetApiLogsUseCase,
    private val clientInfo: GetClientInformationUseCase,
    private val apiLogCleaner: DeleteApiLogsUseCase,
    reporterImpl: ReportRepositoryImpl
) {
    /**
     * Only submit is called on the repository, so it is held through the SubmitApi type.
     */
    private val reporter: SubmitApi = reporterImpl

    // Uploads the stored API logs batch by batch until none are left or the client information is empty.
    suspend operator fun invoke(): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching {
            var currentClientInfo = clientInfo().getOrThrow()
            var currentApiLogs = apiLogs().getOrThrow()
            while (currentApiLogs.isNotEmpty() && currentClientInfo != ClientInformation.EMPTY) {
                ApiLogReport(
                    clientInformation = currentClientInfo,
                    apiLogs = currentApiLogs
                ).let { apiLogsReport ->
                    reporter.submit(apiLogsReport).getOrThrow()
                    // Runs only after submit has succeeded, because a failed submit throws before
                    // this line and leaves the stored logs in place.
                    apiLogCleaner.invoke().getOrThrow()
                    currentClientInfo = clientInfo().getOrThrow()
                    // Reading again after the deletion is what ends the loop; reusing the old list
                    // would keep it non-empty and submit the same batch forever.
                    currentApiLogs = apiLogs().getOrThrow()
                }
            }
        }
    }
}
