/*
 * Runs a report upload as a WorkManager background job and turns the upload use case's Result into
 * the worker's success or failure outcome.
 */
package com.privovio.data_logdatarecorder.workermanager

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.logrecorder.di.LogRecorderProvider
import com.privovio.domain_logdatarecorder.usecase.report.UploadApiReportUseCase

class UploadReportWorker(appContext: Context, workerParams: WorkerParameters) : CoroutineWorker(appContext, workerParams) {

    private val uploadReportUseCase: UploadApiReportUseCase = LogRecorderProvider.createReportUseCase()

    override suspend fun doWork(): Result {
        return try {
            // getOrThrow rethrows the exception held by a failed Result, so every upload failure
            // reaches the catch and becomes Result.failure, which WorkManager does not retry.
            uploadReportUseCase().getOrThrow()
            Result.success()
        } catch (e: Throwable) {
            Result.failure()
        }
    }
}
