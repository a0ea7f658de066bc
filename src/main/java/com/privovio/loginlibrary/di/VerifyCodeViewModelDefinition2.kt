/*
 * Koin definition assembling the email-registry verify-code view model from two use cases, one
 * getting the registration code and one requesting a verify code, both resolved from the container
 * at creation.
 */
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.module.usecase.email.getregistrationcode.GetEmailRegistrationCodeUseCase
import com.privovio.loginlibrary.module.usecase.email.requestverifycode.RequestEmailVerifyCodeUseCase
import com.privovio.loginlibrary.view.verifycode.email.EmailRegistryVerifyCodeViewModel
import org.koin.core.definition.Definition

internal val VerifyCodeViewModelDefinition2: Definition<EmailRegistryVerifyCodeViewModel> = {
    EmailRegistryVerifyCodeViewModel(
        verifyCodeUseCase = get<GetEmailRegistrationCodeUseCase>(),
        requestVerifyCodeUseCase = get<RequestEmailVerifyCodeUseCase>()
    )
}
