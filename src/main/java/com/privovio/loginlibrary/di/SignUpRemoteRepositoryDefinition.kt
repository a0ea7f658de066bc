package com.privovio.loginlibrary.di

import com.privovio.backend2.profile.service.ProfileWeb
import com.privovio.loginlibrary.module.repository.singup.SignUpRepositoryImpl
import parameter.InstanceContext
import org.koin.core.scope.Scope

/**
 * Builds the concrete SignUpRepositoryImpl, whose only dependency is ProfileWeb. The sign-up use
 * cases depend on SignUpRepository instead.
 */
internal object SignUpRemoteRepositoryDefinition : Function2<Scope, InstanceContext, SignUpRepositoryImpl> {
    override fun invoke(scope: Scope, it: InstanceContext): SignUpRepositoryImpl {
        return SignUpRepositoryImpl(
            profileWeb = scope.a(null, ProfileWeb::class, null)
        )
    }
}
