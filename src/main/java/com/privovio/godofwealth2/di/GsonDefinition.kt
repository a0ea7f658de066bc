/*
 * Creates the Gson that NetworkModule registers under gsonQualifier.
 */
package com.privovio.godofwealth2.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GsonDefinition : (Scope, ParametersHolder) -> Gson {
    override fun invoke(scope: Scope, instanceContext: ParametersHolder): Gson {
        // Switches on three boolean options of the builder
        return GsonBuilder().apply {
            // Maps with complex keys are written as arrays of key/value pairs rather than through
            // the key's toString.
            enableComplexMapKeySerialization()
            // NaN and Infinity are written instead of throwing.
            serializeSpecialFloatingPointValues()
            // Null fields are written as JSON null instead of being left out.
            serializeNulls()
        }.create()
    }
}
