package com.privovio.loginlibrary.di

import com.privovio.backend2.common.service.CommonWeb
import com.privovio.loginlibrary.module.provider.data.AuthDataProvider
import com.privovio.loginlibrary.util.LoginPreferences
import parameter.InstanceContext
import org.koin.core.scope.Scope

/**
 * AuthDataProvider needs both LoginPreferences and CommonWeb. Adding a constructor argument to
 * AuthDataProvider requires a matching argument here.
 */
internal object AuthDataProviderDefinition : Function2<Scope, InstanceContext, AuthDataProvider> {
    override fun invoke(scope: Scope, it: InstanceContext): AuthDataProvider {
        return AuthDataProvider(
            loginPreferences = scope.a(null, LoginPreferences::class, null),
            commonWeb = scope.a(null, CommonWeb::class, null)
        )
    }
}
