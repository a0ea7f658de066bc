/*
 * Holds two Koin qualifiers with fixed string names, one for the email and one for the cellphone
 * forgot-password variant.
 */
package com.privovio.loginlibrary.di

import org.koin.core.qualifier.named

internal object ForgotPasswordQualifiers {
    internal val forgotPasswordEmailQualifier = named("forgot_password_email")
    internal val forgotPasswordCellphoneQualifier = named("forgot_password_cellphone")
}
