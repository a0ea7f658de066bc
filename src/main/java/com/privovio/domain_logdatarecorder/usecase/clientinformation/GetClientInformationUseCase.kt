package com.privovio.domain_logdatarecorder.usecase.clientinformation

import api.StatusApi
import clientinfo.ClientInformation
import com.privovio.data_logdatarecorder.repository.DeviceInfoRepositoryImpl

class GetClientInformationUseCase(clientInformationRepository: DeviceInfoRepositoryImpl) {
    private val repository: StatusApi = clientInformationRepository
    suspend operator fun invoke(): Result<ClientInformation> {
        // Returns the repository's Result unchanged. Nothing here rethrows or wraps it.
        return repository.getStatusRequest()
    }
}
