/*
 * Builds the HTTP client by taking the backend and JWT settings from the scope and setting the app
 * id, client id, platform and server address read from a string resource. The builder is also
 * configured with JWT use turned off.
 */
package com.privovio.godofwealth2.di

import com.privovio.backend2.base.model.setting.Platform
import com.privovio.backend2.base.model.setting.backend.BackendSetting
import com.privovio.backend2.base.model.setting.jwt.JwtSetting
import com.privovio.godofwealth2.R
import network.HttpClient
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BackendSettingDefinition: Function2<Scope, ParametersHolder, HttpClient> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HttpClient {
        val backendSetting: BackendSetting = scope.get()
        val jwtSetting: JwtSetting = scope.get()
        val builder: HttpClient.Builder =
            HttpClient.Builder(
                backendSetting,
                jwtSetting
            ).apply {
                // Each call writes these fields on the BackendSetting instance resolved from the
                // scope.
                backendSetting.appId = 50
                backendSetting.clientId = "YOUR_CLIENT_ID"
                backendSetting.platform = Platform.Android
                backendSetting.domainUrl = ServerAddress.of(scope.androidApplication().getString(R.string.cm_server_url))
                // Set on the builder, the receiver of apply, not on the backend setting.
                usesJwt = false
            }
        return HttpClient(
            builder = builder
        )
    }
}
