/*
 * Builds the HttpClient from an AuthConfig holding the BackendSetting and JwtSetting resolved from
 * Koin; because it is registered as a single, it reads those settings only once.
 */
package app.di3

import com.privovio.backend2.base.model.setting.backend.BackendSetting
import com.privovio.backend2.base.model.setting.jwt.JwtSetting
import network.HttpClient
import org.koin.core.definition.Definition

val AuthConfigDefinition: Definition<HttpClient> = {
    val backendSetting: BackendSetting = get()
    val jwtSetting: JwtSetting = get()
    HttpClient(
        HttpClient.AuthConfig(
            backendSetting = backendSetting,
            jwtSetting = jwtSetting
        )
    )
}
