/*
 * Builds an AddAaidDataProvider from two bindings in the calling scope: the login preference store
 * and the common web service.
 */
package com.privovio.loginlibrary.di

import com.privovio.backend2.common.service.CommonWeb
import com.privovio.loginlibrary.module.provider.data.AddAaidDataProvider
import com.privovio.loginlibrary.util.LoginPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthDataProviderDefinition : Function2<Scope, ParametersHolder, AddAaidDataProvider> {
    override fun invoke(scope: Scope, it: ParametersHolder): AddAaidDataProvider {
        // Each scope.get fails when the provider is created if the scope has no binding for that
        // type.
        return AddAaidDataProvider(
            preferenceStore = scope.get<LoginPreferences>(),
            apiService = scope.get<CommonWeb>()
        )
    }
}
