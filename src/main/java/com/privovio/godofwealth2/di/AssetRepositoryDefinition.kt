/*
 * Builds an AssetDataSource from the qualified Gson and the AssetManager of the scope's Android
 * context.
 */
package com.privovio.godofwealth2.di

import com.google.gson.Gson
import com.privovio.godofwealth2.model.AssetDataSource
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AssetRepositoryDefinition : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, instanceContext: ParametersHolder): Any {
        // The qualifier must match the one the Gson single is registered with, or Koin fails to
        // resolve it here.
        val gson = scope.get<Gson>(qualifier = gsonQualifier)
        val assetManager = scope.androidContext().assets
        return AssetDataSource(gson, assetManager)
    }
}
