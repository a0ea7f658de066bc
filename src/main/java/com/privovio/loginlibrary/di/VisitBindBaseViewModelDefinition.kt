package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.view.visitbind.base.SmsViewModel
import parameter.InstanceContext
import org.koin.core.scope.Scope

/**
 * Every call creates a new SmsViewModel, which takes no dependencies or parameters.
 */
internal object VisitBindBaseViewModelDefinition : Function2<Scope, InstanceContext, SmsViewModel> {
    override fun invoke(scope: Scope, it: InstanceContext): SmsViewModel {
        return SmsViewModel()
    }
}
