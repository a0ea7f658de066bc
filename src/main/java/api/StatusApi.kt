package api

import clientinfo.ClientInformation
import clientinfo.Platform

interface StatusApi {
    val statusRequest: ClientInformation

    /**
     * Every field except versionCode may be null; versionCode is always required.
     */
    fun create(
        platform: Platform?,
        appVersion: String?,
        osVersion: String?,
        manufacturer: String?,
        modelName: String?,
        appId: String?,
        versionCode: Int
    ): ClientInformation
}
