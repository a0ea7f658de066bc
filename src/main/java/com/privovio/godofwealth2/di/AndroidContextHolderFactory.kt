/*
 * Supplies Koin with a CookieStore built on the Android context that the Koin application was
 * started with.
 */
package com.privovio.godofwealth2.di

import app.storage.CookieStore
import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

//cookie store
object AndroidContextHolderFactory : (Scope, ParametersHolder) -> CookieStore {
    override fun invoke(p1: Scope, p2: ParametersHolder): CookieStore {
        // androidContext() only works if Koin was started with an Android context; the parameters
        // holder is not used.
        return CookieStore(p1.androidContext())
    }
}
