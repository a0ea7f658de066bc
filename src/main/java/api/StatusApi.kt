/*
 * Declares two ways to build ClientInformation: with no arguments, or from platform, version,
 * device and app-id values.
 */
package api

import clientinfo.ClientInformation
import clientinfo.Platform2

interface StatusApi {
    fun getStatusRequest(): ClientInformation

    fun create(
        platform: Platform2,
        appVersion: String,
        osVersion: String,
        osName: String,
        manufacturer: String,
        modelName: String,
        appId: Int
    ): ClientInformation
}
