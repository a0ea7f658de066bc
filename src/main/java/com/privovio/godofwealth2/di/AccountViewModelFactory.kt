package com.privovio.godofwealth2.di

import app.account.UserPreferences
import app.remote.api.LoginRepository
import com.privovio.godofwealth2.view.setting.account.AccountViewModel
import eo.a_2
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

object AccountViewModelFactory : Function2<Scope, a_2, AccountViewModel> {
    override fun invoke(scope: Scope, instanceContext: a_2): AccountViewModel {
        // User preferences come before the login repository, and both are looked up in the scope
        // on every call.
        return AccountViewModel(
            scope.get<UserPreferences>(),
            scope.get<LoginRepository>()
        )
    }
}
