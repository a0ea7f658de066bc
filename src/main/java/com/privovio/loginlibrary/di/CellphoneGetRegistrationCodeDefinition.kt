package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.module.repository.singup.SignUpRepository
import com.privovio.loginlibrary.module.usecase.cellphone.getregistrationcode.GetCellphoneRegistrationCodeUseCase
import parameter.InstanceContext
import org.koin.core.scope.Scope

/**
 * Cellphone registration codes depend on the SignUpRepository type rather than on the concrete
 * SignUpRepositoryImpl.
 */
internal object CellphoneGetRegistrationCodeDefinition : Function2<Scope, InstanceContext, GetCellphoneRegistrationCodeUseCase> {
    override fun invoke(scope: Scope, it: InstanceContext): GetCellphoneRegistrationCodeUseCase {
        return GetCellphoneRegistrationCodeUseCase(
            signUpRepository = scope.a(null, SignUpRepository::class, null)
        )
    }
}
