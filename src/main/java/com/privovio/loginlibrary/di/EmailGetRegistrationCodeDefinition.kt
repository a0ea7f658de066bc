package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.module.repository.singup.SignUpRepository
import com.privovio.loginlibrary.module.usecase.email.getregistrationcode.GetEmailRegistrationCodeUseCase
import parameter.InstanceContext
import org.koin.core.scope.Scope

/**
 * Email registration codes depend on SignUpRepository, the same type the cellphone
 * registration-code use case uses.
 */
internal object EmailGetRegistrationCodeDefinition : Function2<Scope, InstanceContext, GetEmailRegistrationCodeUseCase> {
    override fun invoke(scope: Scope, it: InstanceContext): GetEmailRegistrationCodeUseCase {
        return GetEmailRegistrationCodeUseCase(
            signUpRepository = scope.a(null, SignUpRepository::class, null)
        )
    }
}
