/*
 * Registers singleton Fetcher and TokenGetter bindings, and the Fetcher factory also receives the
 * parameters passed when it is resolved.
 */
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.module.async.Fetcher
import com.privovio.loginlibrary.module.async.TokenGetter
import org.koin.dsl.ModuleDeclaration

internal val AsyncModuleInit: ModuleDeclaration = {
    single<Fetcher> { AsyncDispatcherSingleFactory(this, it) as Fetcher }
    single<TokenGetter>(definition = AsyncServiceDefinition)
}
