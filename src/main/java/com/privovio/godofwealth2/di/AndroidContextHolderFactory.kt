package com.privovio.godofwealth2.di

import app.storage.CookieStore
import eo.a_2
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

//cookie store
object AndroidContextHolderFactory : (Scope, a_2) -> CookieStore {
    /**
     * Fails at resolution if Koin was started without an Android context.
     */
    override fun invoke(p1: Scope, p2: a_2): CookieStore {
        return CookieStore(p1.androidContext())
    }
}
