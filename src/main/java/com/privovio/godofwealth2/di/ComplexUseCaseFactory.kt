/*
 * Assembles a LogoutUseCase from the Android application and seven dependencies resolved from the
 * Koin scope. These cover two preference stores, the incense burning use case, the session store,
 * the model holder, login preferences and login polling.
 */
package com.privovio.godofwealth2.di

import app.account.UserPreferences
import app.prefs.SeekPreferences
import auth.SessionStore
import com.privovio.godofwealth2.model.ModelHolder
import com.privovio.godofwealth2.model.usecase.IncenseBurningUseCase
import com.privovio.godofwealth2.model.usecase.LogoutUseCase
import com.privovio.loginlibrary.module.IsLatestPolling
import com.privovio.loginlibrary.util.LoginPreferences
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import org.koin.android.ext.koin.androidApplication
import org.koin.core.scope.Scope

object ComplexUseCaseFactory : Function2<Scope, ParametersHolder, LogoutUseCase> {
    override fun invoke(scope: Scope, instanceContext: ParametersHolder): LogoutUseCase {
        // Arguments are passed by position, so their order must match the LogoutUseCase
        // constructor. Each scope.get fails if its type has no definition, and IsLatestPolling
        // comes from the single registered in loginModule.
        return LogoutUseCase(
            scope.androidApplication(),
            scope.get<SeekPreferences>(),
            scope.get<UserPreferences>(),
            scope.get<IncenseBurningUseCase>(),
            scope.get<SessionStore>(),
            scope.get<ModelHolder>(),
            scope.get<LoginPreferences>(),
            scope.get<IsLatestPolling>()
        )
    }
}
