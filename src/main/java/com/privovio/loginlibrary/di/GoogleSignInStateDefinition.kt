package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.module.usecase.login.googlesignin.GoogleSignInUseCaseImpl
import parameter.InstanceContext
import org.koin.core.scope.Scope

/**
 * Builds the concrete GoogleSignInUseCaseImpl. LoginViewModel depends on the GoogleSignInUseCase
 * type instead.
 */
internal object GoogleSignInStateDefinition : Function2<Scope, InstanceContext, GoogleSignInUseCaseImpl> {
    override fun invoke(scope: Scope, it: InstanceContext): GoogleSignInUseCaseImpl {
        return GoogleSignInUseCaseImpl(0)
    }
}
