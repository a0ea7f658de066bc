package com.privovio.godofwealth2.di

import auth.UserIdCookieInterceptor
import eo.a_2
import org.koin.core.scope.Scope

object ArticleRepositoryAltFactory : (Scope, a_2) -> UserIdCookieInterceptor {
    override fun invoke(p1: Scope, p2: a_2): UserIdCookieInterceptor {
        // Builds a UserIdCookieInterceptor; its single dependency is resolved by type.
        return UserIdCookieInterceptor(p1.get())
    }
}
