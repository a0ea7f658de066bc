package com.privovio.data_logdatarecorder.datasource.remote

import app.report.model.ApiLogReport

/**
 * Upload failures come back inside the Result instead of being thrown.
 */
interface LogDataRemoteDataSource {

    /**
     * [upload log data report] to web server
     *
     * @param apiLogReport log data info
     * @return empty if success otherwise error
     */
    suspend fun uploadReport(apiLogReport: ApiLogReport): Result<Unit>
}
