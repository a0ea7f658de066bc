/*
 * Builds a DivinationBlockUseCase for Koin. It passes a UserPreferences as membershipChecker and a
 * SeekPreferences as settings, both resolved from the calling scope.
 */
package com.privovio.godofwealth2.di

import app.prefs.SeekPreferences
import com.privovio.godofwealth2.model.usecase.DivinationBlockUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.account.UserPreferences

object DivinationBlockUseCaseFactory :
    Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any =
        DivinationBlockUseCase(
            membershipChecker = p1.get<UserPreferences>(),
            settings = p1.get<SeekPreferences>()
        )
}
