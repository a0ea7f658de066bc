/*
 * Returns a new GoogleSignInUseCaseImpl built with no arguments; scope and parameters are not
 * consulted.
 */
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.module.usecase.login.googlesignin.GoogleSignInUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GoogleSignInStateDefinition : Function2<Scope, ParametersHolder, GoogleSignInUseCaseImpl> {
    override fun invoke(scope: Scope, it: ParametersHolder): GoogleSignInUseCaseImpl {
        return GoogleSignInUseCaseImpl()
    }
}
