/*
 * Records client device details and API calls by sending them as events to one actor, which runs
 * the matching use case for each event in turn on an IO-backed scope. The constructor first
 * configures LogRecorderProvider, builds the use cases, schedules hourly upload work and starts
 * the actor. It then launches a coroutine that gathers app, OS and device details and sends them
 * as an Initialization event. logApi sends CreateApiLog events through the same actor.
 * initialization must run before getInstance, which otherwise throws UninitializedException.
 */
package com.privovio.data_logdatarecorder.recorder

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import app.log.ApiLog
import clientinfo.Platform2
import com.privovio.data_logdatarecorder.repository.DeviceInfoRepositoryImpl
import com.privovio.domain_logdatarecorder.usecase.apilog.CreateApiLogUseCase
import com.privovio.domain_logdatarecorder.usecase.clientinformation.CreateClientInformationUseCase
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.privovio.data_logdatarecorder.workermanager.UploadReportWorker
import datewindow.DayOffset
import datewindow.UploadCallback
import exception.UninitializedException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import app.logrecorder.di.LogRecorderProvider

/**
 * the log data handler
 */
class LogDataRecorder(
    builder: Builder,
) {
    /**
     * These values are copied from the builder once, so later changes to the Builder's vars do not
     * reach this instance.
     */
    private val context: Context = builder.context
    private val platform: Platform2 = builder.platform
    private val appId: Int = builder.appId
    private val debug: Boolean = builder.debug

    /**
     * use case to [CreateClientInformationUseCase]
     */
    private val clientInformationUseCase: CreateClientInformationUseCase

    /**
     * use case to [CreateApiLogUseCase]
     */
    private val apiLogUseCase: CreateApiLogUseCase

    private val scope: CoroutineScope

    /**
     * use the actor to maintain the sequence of requests to be processed in turn.
     */
    private val logDataActor: SendChannel<RecorderEvent>

    /**
     * LogRecorderProvider gets its context and settings before the repository and the report use
     * case are created through it.
     */
    init {
        LogRecorderProvider.apply {
            // The application context is stored, so the provider does not keep the caller's
            // context, such as an Activity, alive.
            setContext(context.applicationContext)
            setSettings(builder.param)
        }
        clientInformationUseCase =
            CreateClientInformationUseCase(DeviceInfoRepositoryImpl)
        apiLogUseCase =
            CreateApiLogUseCase(LogRecorderProvider.createLogDataRepository())
        LogRecorderProvider.createReportUseCase()
        // The stored logs are uploaded by UploadReportWorker, once an hour.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            UploadReportWorker::class.java.name,
            ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequestBuilder<UploadReportWorker>(1, TimeUnit.HOURS).build()
        )
        // The actor and every launch share this scope. SupervisorJob stops one failed child from
        // cancelling the others, and ErrorHandler receives whatever stays uncaught.
        scope = CoroutineScope(SupervisorJob() +
                Dispatchers.IO +
                ErrorHandler())
        // The actor's channel has no buffer, so each send suspends until the loop takes the event.
        // The loop finishes one use case call before it takes the next event.
        logDataActor = scope.actor {
            for (event in this) {
                when (event) {
                    is RecorderEvent.Initialization -> {
                        // If a use case throws, the actor coroutine fails and closes its channel,
                        // so every later send also fails.
                        clientInformationUseCase(
                            platform = event.platform,
                            appVersion = event.appVersion,
                            osVersion = event.osVersion,
                            osName = event.osName,
                            deviceMaker = event.manufacturer,
                            modelName = event.modelName,
                            appId = event.appId
                        )
                    }
                    is RecorderEvent.CreateApiLog -> {
                        apiLogUseCase(
                            domain = event.domain,
                            path = event.path,
                            userId = event.userId,
                            request = event.apiLogRequest,
                            response = event.apiLogResponse,
                            error = event.apiLogError
                        )
                    }
                }
            }
        }

        //client information
        scope.launch {
            val appVersion = getAppVersion()
            val sdkVersion = Build.VERSION.SDK_INT
            // API levels 23 to 33 map to release names. Any other level falls through to else; for
            // example, 34 gives "API 34".
            val sdkVersionCodeName = when (sdkVersion) {
                23 -> "Android 6.0"
                24 -> "Android 7.0"
                25 -> "Android 7.1"
                26 -> "Android 8.0"
                27 -> "Android 8.1"
                28 -> "Android 9"
                29 -> "Android 10"
                30 -> "Android 11"
                31 -> "Android 12"
                32 -> "Android 12L"
                33 -> "Android 13"
                else -> "API $sdkVersion"
            }
            val manufacturer = Build.MANUFACTURER
            val modelName = Build.MODEL
            // Runs in its own coroutine, so it has no fixed order relative to events sent by
            // logApi.
            logDataActor.send(
                RecorderEvent.Initialization(
                    platform = platform,
                    appVersion = appVersion,
                    osVersion = sdkVersion.toString(),
                    osName = sdkVersionCodeName,
                    manufacturer = manufacturer,
                    modelName = modelName,
                    appId = appId
                )
            )
        }
    }

    /**
     * Configured by the block passed to initialization. platform defaults to Platform2.Web, appId
     * to -1 and debug to false.
     */
    class Builder(
        val context: Context
    ) {
        /**
         * Fixed to an UploadCallback with a single DayOffset.Days() entry, which goes to
         * LogRecorderProvider.setSettings.
         */
        val param: UploadCallback =
            UploadCallback(
                arrayOf(
                    DayOffset.Days()
                )
            )
        var platform: Platform2 = Platform2.Web
        var appId = -1
        var debug = false
    }

    /**
     * Log the api information
     */
    fun logApi(
        apiLog: ApiLog
    ) {
        // Returns at once. Each call launches its own coroutine on the IO pool, so two quick calls
        // may reach the actor in either order.
        scope.launch {
            logDataActor.send(
                RecorderEvent.CreateApiLog(
                    domain = apiLog.domain,
                    path = apiLog.path,
                    userId = apiLog.userId,
                    apiLogRequest = apiLog.apiLogRequest,
                    apiLogResponse = apiLog.apiLogResponse,
                    apiLogError = apiLog.apiLogError
                )
            )
        }
    }

    /**
     * get the app version
     */
    private fun getAppVersion(): String {
        return try {
            // TIRAMISU is API 33, the first level that has the PackageInfoFlags overload.
            val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.getPackageInfo(
                    context.packageName,
                    PackageManager.PackageInfoFlags.of(0)
                )
            } else {
                @Suppress("DEPRECATION")
                context.packageManager.getPackageInfo(context.packageName, 0)
            }
            // A null versionName and a NameNotFoundException both give "0.0.0".
            packageInfo.versionName ?: "0.0.0"
        } catch (exception: PackageManager.NameNotFoundException) {
            "0.0.0"
        }
    }

    companion object {
        /**
         * Volatile, so a recorder stored by initialization on one thread is visible to getInstance
         * on other threads.
         */
        @Volatile
        private var instance: LogDataRecorder? = null

        fun getInstance(): LogDataRecorder {
            return instance ?: throw UninitializedException()
        }

        /**
         * Builds the recorder from the settings that block gives and stores it for getInstance.
         */
        fun initialization(context: Context, block: Builder.() -> Unit) {
            // Each call builds a new recorder and replaces the stored one, while the hourly work
            // keeps its first schedule because of KEEP.
            instance = LogDataRecorder(Builder(context).apply(block))
        }
    }
}
