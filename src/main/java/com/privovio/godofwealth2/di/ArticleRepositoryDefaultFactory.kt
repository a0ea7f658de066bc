package com.privovio.godofwealth2.di

import auth.AuthHeaderInterceptor
import eo.a_2
import org.koin.core.scope.Scope

object ArticleRepositoryDefaultFactory : (Scope, a_2) -> AuthHeaderInterceptor {
    override fun invoke(p1: Scope, p2: a_2): AuthHeaderInterceptor {
        // Builds an AuthHeaderInterceptor; its one dependency is resolved by type.
        return AuthHeaderInterceptor(p1.get())
    }
}
