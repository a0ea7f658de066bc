/*
 * Builds a Koin module whose only declaration is an HttpClient singleton, with
 * BackendSettingDefinition as its definition.
 */
package com.privovio.godofwealth2.di

import network.HttpClient
import org.koin.core.module.Module
import org.koin.dsl.module

internal object AppModule2 {
    val appModule = module(moduleDeclaration = AppModuleBlock.instance)

    private object AppModuleBlock {
        val instance: Module.() -> Unit = {
            single<HttpClient>(definition = BackendSettingDefinition)
        }
    }
}
