package com.privovio.loginlibrary.di

import com.privovio.backend2.profile.service.ProfileWeb
import com.privovio.loginlibrary.module.usecase.cellphone.sms.GetSmsCodeUseCase
import com.privovio.loginlibrary.util.MemberProfileCache
import com.privovio.loginlibrary.view.bind.cellphone.verify.MemberBindCellphoneVerifyViewModel
import com.privovio.loginlibrary.view.bind.cellphone.verify.usecase.MemberBindCellphoneVerifyUseCase
import parameter.InstanceContext
import org.koin.core.scope.Scope

/**
 * Callers must pass the phone number as a String in the first instance-context slot.
 */
internal object CellphoneVerifyViewModelDefinition : Function2<Scope, InstanceContext, MemberBindCellphoneVerifyViewModel> {
    override fun invoke(scope: Scope, it: InstanceContext): MemberBindCellphoneVerifyViewModel {
        // The use cases are built inline for each view model. ProfileWeb is supplied twice: once
        // to GetSmsCodeUseCase and once to the verify use case.
        return MemberBindCellphoneVerifyViewModel(
            phoneNumber = it.elementAt(0, String::class),
            useCase = MemberBindCellphoneVerifyUseCase(
                getSmsCodeUseCase = GetSmsCodeUseCase(
                    profileWeb = scope.a(null, ProfileWeb::class, null)
                ),
                profileWeb = scope.a(null, ProfileWeb::class, null),
                memberProfileCache = scope.a(null, MemberProfileCache::class, null)
            )
        )
    }
}
