/*
 * Registers the MemberProfileCache built by LoginDataSingleDefinition as a Koin singleton.
 */
package com.privovio.loginlibrary.di

import org.koin.dsl.module

object LoginDataModules {

    val loginDataModule = module {
        single { LoginDataSingleDefinition.invoke(this, it) }
    }
}
