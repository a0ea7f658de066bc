/*
 * String qualifiers separating email and cellphone registration bindings of one view model type.
 */
package com.privovio.loginlibrary.di

import org.koin.core.qualifier.named

internal object RegistryQualifiers {
    internal val emailRegistryQualifier = named("registry_email")
    internal val cellphoneRegistryQualifier = named("registry_cellphone")
}
