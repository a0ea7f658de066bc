/*
 * Koin definition that builds a CloudMessageTokenGetter backed by the LoginPreferences instance
 * resolved from the same container.
 */
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.module.async.CloudMessageTokenGetter
import com.privovio.loginlibrary.util.LoginPreferences
import org.koin.core.definition.Definition

internal val AsyncServiceDefinition: Definition<CloudMessageTokenGetter> = {
    CloudMessageTokenGetter(storage = get<LoginPreferences>())
}
