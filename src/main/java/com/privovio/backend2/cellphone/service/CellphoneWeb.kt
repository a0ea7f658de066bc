package com.privovio.backend2.cellphone.service

import com.privovio.backend2.cellphone.service.api.getaccountinfo.AccountInfo
import network.HttpClient

interface CellphoneWeb {

    /**
     * This client supplies the token, app id and member guid used by every call.
     */
    fun getConfig(): HttpClient

    /**
     * url is used as the full request URL.
     */
    suspend fun fetchAccountInfo(url: String): Result<AccountInfo>
}
