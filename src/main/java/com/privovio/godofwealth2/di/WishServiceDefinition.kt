/*
 * Koin definition that returns a UserPreferences built from four dependencies: login util, token
 * provider and prefs are resolved by type, and setting is resolved under a qualifier.
 */
package com.privovio.godofwealth2.di

import app.account.UserPreferences
import app.di3.GsonQualifiers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WishServiceDefinition : (Scope, ParametersHolder) -> UserPreferences {
    override fun invoke(scope: Scope, params: ParametersHolder): UserPreferences {
        return UserPreferences(
            loginUtil = scope.get(),
            setting = scope.get(GsonQualifiers.settingQualifier),
            tokenProvider = scope.get(),
            prefs = scope.get()
        )
    }

}
