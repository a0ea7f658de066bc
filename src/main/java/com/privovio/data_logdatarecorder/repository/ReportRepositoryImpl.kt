/*
 * Forwards each ApiLogReport to the remote data source and returns its Result unchanged. The
 * concrete implementation passed in is held only through the LogDataRemoteDataSource interface.
 */
package com.privovio.data_logdatarecorder.repository

import api.SubmitApi
import app.report.model.ApiLogReport
import com.privovio.data_logdatarecorder.datasource.remote.LogDataRemoteDataSource
import com.privovio.data_logdatarecorder.datasource.remote.LogDataRemoteDataSourceImpl

class ReportRepositoryImpl(
    remoteDataSource: LogDataRemoteDataSourceImpl
) : SubmitApi {
    private val remoteDataSource: LogDataRemoteDataSource = remoteDataSource
    override suspend fun submit(body: ApiLogReport): Result<Unit> {
        return remoteDataSource.uploadReport(apiLogReport = body)
    }
}
