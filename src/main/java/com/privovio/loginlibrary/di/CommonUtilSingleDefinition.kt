/*
 * Supplies LoginPreferences through its getInstance factory using Koin's Android context. That
 * context lookup throws unless Koin was started with an Android context.
 */
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.util.LoginPreferences
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommonUtilSingleDefinition : Function2<Scope, ParametersHolder, LoginPreferences> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LoginPreferences = LoginPreferences.getInstance(scope.androidContext())
}
