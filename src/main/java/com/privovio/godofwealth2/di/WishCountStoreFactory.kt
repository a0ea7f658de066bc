/*
 * Creates a new WishCountStore on each invoke with no arguments, so resolving it never touches
 * other Koin definitions.
 */
package com.privovio.godofwealth2.di

import com.privovio.godofwealth2.model.repository.WishCountStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WishCountStoreFactory :
    Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any =
        WishCountStore()
}
