/*
 * Registers the settings as factories, so each resolution reads them afresh, and the network
 * objects as lazy singles built on first request. Both Retrofit singles share the one OkHttp
 * single, and the unqualified HttpClient single is what NetworkModule's helpers look up, so it
 * keeps whatever settings it saw when first created.
 */
package app.di3

import com.privovio.backend2.base.model.setting.backend.BackendSetting
import com.privovio.backend2.base.model.setting.backend.localdatasource.BackendSettingLocalDataSource
import com.privovio.backend2.base.model.setting.jwt.JwtSetting
import com.privovio.backend2.base.model.setting.jwt.localdatasource.JwtSettingLocalDataSource
import org.koin.dsl.ModuleDeclaration

val NetworkModuleDefinition : ModuleDeclaration = {
    factory<BackendSettingLocalDataSource>(definition = BackendSettingLocalDataSourceDefinition)
    factory<BackendSetting>(definition = BackendSettingDefinition)
    factory<JwtSettingLocalDataSource>(definition = JwtSettingLocalDataSourceDefinition)
    factory<JwtSetting>(definition = JwtSettingDefinition)
    single (createdAtStart = false, definition = AuthConfigDefinition)
    single (qualifier = NetworkModule.okHttpQualifier, createdAtStart = false, definition = OkHttpClientDefinition)
    single (qualifier = NetworkModule.retrofitQualifier, createdAtStart = false, definition = BackendRetrofitDefinition)
    single (qualifier = NetworkModule.retrofitGsonQualifier, createdAtStart = false, definition = NonSerializeNullsRetrofitDefinition)
}
