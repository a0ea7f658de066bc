/*
 * Koin definitions for the two settings. BackendSettingDefinition and JwtSettingDefinition each
 * take their local data source through get(), so the matching local data source definition must be
 * registered in the same Koin graph. androidContext() requires Koin to be started with an Android
 * context.
 */
package app.di3

import com.privovio.backend2.base.model.setting.backend.BackendSetting
import com.privovio.backend2.base.model.setting.backend.localdatasource.BackendSettingLocalDataSource
import com.privovio.backend2.base.model.setting.jwt.JwtSetting
import com.privovio.backend2.base.model.setting.jwt.localdatasource.JwtSettingLocalDataSource
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

/**
 * The backend and JWT settings of NetworkModuleDefinition: each reads and writes its store in the
 * app's SharedPreferences.
 */
val BackendSettingLocalDataSourceDefinition: Definition<BackendSettingLocalDataSource> = {
    BackendSettingLocalDataSource(androidContext())
}

val BackendSettingDefinition: Definition<BackendSetting> = { BackendSetting(get()) }

val JwtSettingLocalDataSourceDefinition: Definition<JwtSettingLocalDataSource> = {
    JwtSettingLocalDataSource(androidContext())
}

val JwtSettingDefinition: Definition<JwtSetting> = { JwtSetting(get()) }
