/*
 * Declares the member-profile and device-identification calls, each returning a Result, plus
 * access to the HttpClient behind them.
 */
package com.privovio.backend2.common.service

import com.privovio.backend2.common.service.api.adddeviceidentification.AddDeviceIdentificationComplete
import com.privovio.backend2.common.service.api.getmemberprofile.MemberProfile

import network.HttpClient

interface CommonWeb {


    fun getAccountInfo(): HttpClient

    /**
     * domain is used as the full request URL by the implementation.
     */
    suspend fun getMemberProfile(domain: String): Result<MemberProfile>

    suspend fun addDeviceIdentification(
        aaid: String,
        domain: String
    ): Result<AddDeviceIdentificationComplete>
}
