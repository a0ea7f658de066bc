/*
 * Internal Gson factory with the same three builder options as GsonDefinition, so both produce
 * JSON the same way while their options match.
 */
package com.privovio.godofwealth2.di

import com.google.gson.GsonBuilder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GsonInstanceDefinition : (Scope, ParametersHolder) -> Any {
    /**
     * Both parameters are ignored, and a new Gson is built on every call.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        // Switches on three boolean options of the builder
        return GsonBuilder().apply {
            enableComplexMapKeySerialization()
            serializeSpecialFloatingPointValues()
            serializeNulls()
        }.create()
    }
}
