package com.privovio.domain_logdatarecorder.usecase.clientinformation

import api.StatusApi
import clientinfo.ClientInformation
import com.privovio.data_logdatarecorder.repository.DeviceInfoRepositoryImpl

class GetClientInformationUseCase(clientInformationRepository: DeviceInfoRepositoryImpl) {
    private val repository: StatusApi = clientInformationRepository
    suspend operator fun invoke(): Result<ClientInformation> {
        // The client information is read from the repository and wrapped in a Result.
        return runCatching { repository.getStatusRequest() }
    }
}
