package com.privovio.godofwealth2.di

import auth.SessionCookieInterceptor
import eo.a_2
import org.koin.core.scope.Scope

object BookmarkRepositoryFactory : (Scope, a_2) -> SessionCookieInterceptor {
    override fun invoke(p1: Scope, p2: a_2): SessionCookieInterceptor {
        // Builds an interceptor whose one dependency is resolved by type.
        val cookieInterceptor = SessionCookieInterceptor(p1.get())

        return cookieInterceptor
    }
}
