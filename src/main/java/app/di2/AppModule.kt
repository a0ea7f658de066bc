/*
 * Exposes the app's Koin module, built from AppModuleDefinition's declarations.
 */
package app.di2

import org.koin.core.module.Module
import org.koin.dsl.module

val module: Module = module(moduleDeclaration = AppModuleDefinition)
