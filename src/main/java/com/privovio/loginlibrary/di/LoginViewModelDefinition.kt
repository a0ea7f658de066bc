package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.module.cache.LoginCacheDatabase
import com.privovio.loginlibrary.module.usecase.login.checkinput.CheckInputUseCaseImpl
import com.privovio.loginlibrary.module.usecase.login.googlesignin.GoogleSignInUseCase
import com.privovio.loginlibrary.util.LoginPreferences
import com.privovio.loginlibrary.view.login.LoginViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Only the Google sign-in use case is passed in as a dependency type. The input checker and
 * preferences are built or fetched here.
 */
internal object LoginViewModelDefinition : Function2<Scope, ParametersHolder, LoginViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): LoginViewModel {
        // A new CheckInputUseCaseImpl is created for each view model, backed by the crypto DAO of
        // LoginCacheDatabase. LoginPreferences.getInstance receives the same argument as
        // LoginCacheDatabase.getInstance.
        return LoginViewModel(
            googleSignInUseCase = scope.get<GoogleSignInUseCase>(),
            checkInputUseCase = CheckInputUseCaseImpl(
                cryptoDao = LoginCacheDatabase.getInstance(scope.androidContext()).cryptoDao()
            ),
            utils = LoginPreferences.getInstance(scope.androidContext())
        )
    }
}
