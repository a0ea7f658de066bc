/*
 * Builds MemberBindCellphoneInputViewModel by hand-wiring its chain: ProfileWeb from the scope
 * feeds a new GetSmsCodeUseCase, which feeds a new MemberBindCellphoneInputUseCase.
 */
package com.privovio.loginlibrary.di

import com.privovio.backend2.profile.service.ProfileWeb
import com.privovio.loginlibrary.module.usecase.cellphone.sms.GetSmsCodeUseCase
import com.privovio.loginlibrary.view.bind.cellphone.input.MemberBindCellphoneInputViewModel
import com.privovio.loginlibrary.view.bind.cellphone.input.usecase.MemberBindCellphoneInputUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CellphoneInputViewModelDefinition : Function2<Scope, ParametersHolder, MemberBindCellphoneInputViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): MemberBindCellphoneInputViewModel {
        // Only ProfileWeb comes from the scope; both use cases are constructed fresh here, so any
        // scope bindings for them are not used.
        return MemberBindCellphoneInputViewModel(
            useCase = MemberBindCellphoneInputUseCase(
                getSmsCodeUseCase = GetSmsCodeUseCase(
                    profileService = scope.get<ProfileWeb>()
                )
            )
        )
    }
}
