/*
 * Reads the stored aaid from local preferences and sends it to the device-identification API,
 * together with a login-check URL built from the account's API host. The outcome is reduced to
 * success with Unit, or to the call's own failure.
 */
package com.privovio.loginlibrary.module.provider.data

import com.privovio.backend2.common.service.CommonWeb
import com.privovio.loginlibrary.util.LoginPreferences
import provider.AddAaidProvider

/**
 * 取得加入裝置認證provider
 *
 * @param preferenceStore 本機存儲
 * @param apiService 基底Api服務
 */
internal class AddAaidDataProvider(
    private val preferenceStore: LoginPreferences,
    private val apiService: CommonWeb
) : AddAaidProvider {

    override suspend fun addAaid(): Result<Unit> {
        val preferences = preferenceStore.getPrefs()
        val aaid = preferences.getString("loginLibrary_aaid", "").orEmpty()
        val result = apiService.addDeviceIdentification(
            aaid,
            "${apiService.getAccountInfo().getApiHost()}MobileService/ashx/LoginCheck/LoginCheck.ashx"
        )

        return if (result.isSuccess) {
            // The success value is discarded, because only whether the call succeeded is passed
            // on.
            result.getOrThrow()
            Result.success(Unit)
        } else {
            Result.failure(result.exceptionOrNull()!!)
        }
    }
}
