/*
 * Creates a new LuckyNumberStore on every invoke. Its constructor takes no arguments, so nothing
 * is resolved from Koin.
 */
package com.privovio.godofwealth2.di

import com.privovio.godofwealth2.model.repository.LuckyNumberStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LuckyNumberStoreFactory :
    Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any =
        LuckyNumberStore()
}
