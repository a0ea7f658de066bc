package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.view.password.DefaultPasswordViewModel
import parameter.InstanceContext
import org.koin.core.scope.Scope

/**
 * Every call creates a new DefaultPasswordViewModel, which needs no dependencies.
 */
internal object PasswordViewModelDefinition : Function2<Scope, InstanceContext, DefaultPasswordViewModel> {
    override fun invoke(scope: Scope, it: InstanceContext): DefaultPasswordViewModel {
        return DefaultPasswordViewModel()
    }
}
