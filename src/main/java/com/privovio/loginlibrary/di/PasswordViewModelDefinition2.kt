/*
 * Koin definition assembling the email-registry password view model from the container's
 * HttpClient and FinishEmailSignUpUseCase, so both must be registered before this view model is
 * requested.
 */
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.module.usecase.email.finishsignup.FinishEmailSignUpUseCase
import com.privovio.loginlibrary.view.password.email.EmailRegistryPasswordViewModel
import network.HttpClient
import org.koin.core.definition.Definition

internal val PasswordViewModelDefinition2: Definition<EmailRegistryPasswordViewModel> = {
    EmailRegistryPasswordViewModel(
        userProvider = get<HttpClient>(),
        registerUseCase = get<FinishEmailSignUpUseCase>()
    )
}
