/*
 * Builds a SignUpRepositoryImpl backed by the ProfileWeb service resolved from the scope.
 */
package com.privovio.loginlibrary.di

import com.privovio.backend2.profile.service.ProfileWeb
import com.privovio.loginlibrary.module.repository.singup.SignUpRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SignUpRemoteRepositoryDefinition : Function2<Scope, ParametersHolder, SignUpRepositoryImpl> {
    override fun invoke(scope: Scope, it: ParametersHolder): SignUpRepositoryImpl {
        // The concrete class is returned, so the type callers see depends on how it is registered.
        return SignUpRepositoryImpl(
            profileService = scope.get<ProfileWeb>()
        )
    }
}
