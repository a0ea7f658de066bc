/*
 * Koin definition building the forgot-password repository on top of the ProfileWeb service, which
 * must already be registered in the container.
 */
package com.privovio.loginlibrary.di

import com.privovio.backend2.profile.service.ProfileWeb
import com.privovio.loginlibrary.module.repository.forgotpassword.ForgotPasswordRepositoryImpl
import org.koin.core.definition.Definition

internal val ForgotPasswordRepositoryDefinition: Definition<ForgotPasswordRepositoryImpl> = {
    ForgotPasswordRepositoryImpl(profileService = get<ProfileWeb>())
}
