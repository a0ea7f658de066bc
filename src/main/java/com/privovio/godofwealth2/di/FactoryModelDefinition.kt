/*
 * Koin definition that returns a new ModelHolder on each call, ignoring both the scope and any
 * parameters.
 */
package com.privovio.godofwealth2.di

import com.privovio.godofwealth2.model.ModelHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FactoryModelDefinition : (Scope, ParametersHolder) -> Any {
    override fun invoke(
        scope: Scope,
        instanceContext: ParametersHolder
    ): Any {
        return ModelHolder()
    }
}
