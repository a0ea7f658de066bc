package app.di3

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.privovio.backend2.base.model.setting.Setting
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Koin keys of the backend's Gson instances and Setting, and the module that binds them.
 */
object GsonQualifiers {
    val gsonQualifier: StringQualifier = named("backend2_gson_v2")
    val nonSerializeNullsGsonQualifier: StringQualifier = named("backend2_gson_non_serialize_nulls_v2")
    val settingQualifier: StringQualifier = named("backend2_setting_v2")

    val module: Module = module {
        // The default Gson writes null fields; the other one leaves them out.
        single(gsonQualifier) { GsonBuilder().serializeNulls().create() }
        single(nonSerializeNullsGsonQualifier) { Gson() }
        // One Setting over the backend and JWT settings that NetworkModule binds.
        single(settingQualifier) { Setting(get(), get()) }
        // LaunchViewModel's init asks for Setting unqualified and sets the one Koin holds: the same instance.
        single { get<Setting>(settingQualifier) }
    }
}
