/*
 * Builds MemberBindCellphoneVerifyViewModel from a caller-supplied cellphone string and a verify
 * use case assembled inline from a new GetSmsCodeUseCase, ProfileWeb and MemberProfileCache.
 */
package com.privovio.loginlibrary.di

import com.privovio.backend2.profile.service.ProfileWeb
import com.privovio.loginlibrary.module.usecase.cellphone.sms.GetSmsCodeUseCase
import com.privovio.loginlibrary.util.MemberProfileCache
import com.privovio.loginlibrary.view.bind.cellphone.verify.MemberBindCellphoneVerifyViewModel
import com.privovio.loginlibrary.view.bind.cellphone.verify.usecase.MemberBindCellphoneVerifyUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CellphoneVerifyViewModelDefinition : Function2<Scope, ParametersHolder, MemberBindCellphoneVerifyViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): MemberBindCellphoneVerifyViewModel {
        // it.get<String>() takes the String passed as a Koin parameter and fails if none was
        // given, so callers must request this with the cellphone in parametersOf; ProfileWeb is
        // resolved twice, and sharing depends on its binding.
        return MemberBindCellphoneVerifyViewModel(
            cellphone = it.get<String>(),
            useCase = MemberBindCellphoneVerifyUseCase(
                smsCodeSender = GetSmsCodeUseCase(
                    profileService = scope.get<ProfileWeb>()
                ),
                profileService = scope.get<ProfileWeb>(),
                cellphoneStore = scope.get<MemberProfileCache>()
            )
        )
    }
}
