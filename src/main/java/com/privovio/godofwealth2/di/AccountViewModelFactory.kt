/*
 * Builds an AccountViewModel for Koin from the UserPreferences and LoginRepository in the
 * resolving scope. The parameters holder is never read, and each invoke constructs a new view
 * model.
 */
package com.privovio.godofwealth2.di

import app.account.UserPreferences
import app.remote.api.LoginRepository
import com.privovio.godofwealth2.view.setting.account.AccountViewModel
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

object AccountViewModelFactory : Function2<Scope, ParametersHolder, AccountViewModel> {
    override fun invoke(scope: Scope, instanceContext: ParametersHolder): AccountViewModel {
        return AccountViewModel(
            scope.get<UserPreferences>(),
            scope.get<LoginRepository>()
        )
    }
}
