package com.privovio.godofwealth2.di

import com.privovio.loginlibrary.module.IsLatestPolling
import org.koin.dsl.module

/**
 * Registers IsLatestPolling as one shared instance, built by LoginModuleDefinition.instance.
 */
val loginModule = module {
    single<IsLatestPolling>(definition = LoginModuleDefinition.instance)
}
