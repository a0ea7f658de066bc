/*
 * Wraps the async binding declarations into a Koin module for loading.
 */
package com.privovio.loginlibrary.di

import org.koin.core.module.Module
import org.koin.dsl.module

val asyncModule: Module = module(moduleDeclaration = AsyncModuleInit)
