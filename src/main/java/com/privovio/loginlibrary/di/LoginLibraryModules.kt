/*
 * Declares the login library's Koin module: qualified SharedPreferences that
 * LoginDataSingleDefinition reads, and LoginPreferences built by CommonUtilSingleDefinition.
 */
package com.privovio.loginlibrary.di

import android.content.SharedPreferences
import com.privovio.loginlibrary.util.LoginPreferences
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

object LoginLibraryModules {
    /**
     * 用來區分 [SharedPreferences] 的的 tag
     */
    val memberProfileQualifier = named("login_library_memberProfile_named")

    /**
     * Login library 專屬的 module, 功能包含提供回傳 [LoginPreferences] 物件
     */
    val loginLibraryModule: Module = module {
        // Bound only under memberProfileQualifier, so unqualified SharedPreferences lookups never
        // resolve to this instance.
        single<SharedPreferences>(qualifier = memberProfileQualifier) {
            createDefaultPreferencesDataStore(context = androidContext())
        }
        single {
            CommonUtilSingleDefinition.invoke(this, it)
        }
    }
}
