/*
 * Sends the device and app details to StatusApi's create and returns the ClientInformation it
 * yields.
 */
package com.privovio.domain_logdatarecorder.usecase.clientinformation

import api.StatusApi
import clientinfo.ClientInformation
import clientinfo.Platform2
import com.privovio.data_logdatarecorder.repository.DeviceInfoRepositoryImpl

class CreateClientInformationUseCase(clientInformationRepository: DeviceInfoRepositoryImpl) {
    private val repository: StatusApi = clientInformationRepository
    suspend operator fun invoke(platform: Platform2, appVersion: String, osVersion: String, osName: String, deviceMaker: String, modelName: String, appId: Int): Result<ClientInformation> {
        // create returns a ClientInformation rather than a Result, so runCatching is the only
        // place where a thrown exception becomes a failed Result instead of reaching the caller.
        return runCatching { repository.create(platform, appVersion, osVersion, osName, deviceMaker, modelName, appId) }
    }
}
