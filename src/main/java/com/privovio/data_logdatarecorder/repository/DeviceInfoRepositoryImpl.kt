/*
 * Holds one process-wide ClientInformation that starts as ClientInformation.EMPTY. create stores
 * an updated copy, and getStatusRequest returns the last stored value, so callers see EMPTY until
 * create runs.
 */
package com.privovio.data_logdatarecorder.repository

import api.StatusApi
import clientinfo.ClientInformation
import clientinfo.Platform2

/**
 * 包含用戶端的設備類型、平台v.
 *
 */
object DeviceInfoRepositoryImpl : StatusApi {
    private var deviceInfo: ClientInformation = ClientInformation.EMPTY
    override fun getStatusRequest(): ClientInformation = deviceInfo
    override fun create(
        platform: Platform2,
        appVersion: String,
        osVersion: String,
        osName: String,
        manufacturer: String,
        modelName: String,
        appId: Int
    ): ClientInformation {
        // Copying keeps any fields not listed here from the previous value.
        deviceInfo = deviceInfo.copy(
            platform = platform,
            appVersion = appVersion,
            osName = osName,
            osVersion = osVersion,
            manufacturer = manufacturer,
            modelName = modelName,
            appId = appId
        )
        return deviceInfo

    }
}
