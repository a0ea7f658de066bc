/*
 * Exposes the BindCellphoneRepository built by ProfileRepositoryDefinition as one shared Koin
 * singleton.
 */
package com.privovio.loginlibrary.di

import org.koin.dsl.module

object RepositoryModules {

    val repositoryModule = module {
        single { ProfileRepositoryDefinition.invoke(this, it) }
    }
}
