package com.privovio.loginlibrary.di

import com.privovio.backend2.profile.service.ProfileWeb
import com.privovio.loginlibrary.module.usecase.cellphone.sms.GetSmsCodeUseCase
import com.privovio.loginlibrary.view.bind.cellphone.input.MemberBindCellphoneInputViewModel
import com.privovio.loginlibrary.view.bind.cellphone.input.usecase.MemberBindCellphoneInputUseCase
import parameter.InstanceContext
import org.koin.core.scope.Scope

/**
 * The use-case chain is built inline rather than taken as a dependency. Each view model gets its
 * own MemberBindCellphoneInputUseCase and GetSmsCodeUseCase, and ProfileWeb is the only outside
 * input.
 */
internal object CellphoneInputViewModelDefinition : Function2<Scope, InstanceContext, MemberBindCellphoneInputViewModel> {
    override fun invoke(scope: Scope, it: InstanceContext): MemberBindCellphoneInputViewModel {
        return MemberBindCellphoneInputViewModel(
            useCase = MemberBindCellphoneInputUseCase(
                getSmsCodeUseCase = GetSmsCodeUseCase(
                    profileWeb = scope.a(null, ProfileWeb::class, null)
                )
            )
        )
    }
}
