package com.privovio.data_logdatarecorder.recorder

import app.log.ApiLogError
import app.log.ApiLogRequest
import app.log.ApiLogResponse
import clientinfo.Platform2

/**
 * An event for recording
 */
sealed class RecorderEvent {
    /**
     * Start to save client information
     *@param platform The platform information, different product [Platform2] attribute values are different
     *@param appVersion The app version
     *@param osVersion The system version
     *@param osName The system name
     *@param manufacturer The phone maker
     *@param modelName The phone model name
     *@param appId The app id
     */
    data class Initialization(
        val platform: Platform2,
        val appVersion: String,
        val osVersion: String,
        val osName: String,
        val manufacturer: String,
        val modelName: String,
        val appId: Int
    ) : RecorderEvent()

    /**
     * Create api log
     * @param domain domain of api
     * @param path path of api
     * @param userId user id to login, check [ApiLog.userId]
     * @param apiLogRequest request, check [ApiLog.apiLogRequest]
     * @param apiLogResponse response, check [ApiLog.apiLogResponse]
     * @param apiLogError error, check [ApiLog.apiLogError]
     */
    data class CreateApiLog(
        val domain: String,
        val path: String,
        val userId: String?,
        val apiLogRequest: ApiLogRequest?,
        val apiLogResponse: ApiLogResponse?,
        val apiLogError: ApiLogError?
    ) : RecorderEvent()
}
