/*
 * Builds a RemoteGodOfWealthWeb from the app's AssetManager, the GodApi, the ApolloClient and the
 * Gson registered under NetworkModule's gsonQualifier.
 */
package com.privovio.godofwealth2.di

import com.apollographql.apollo3.ApolloClient
import com.privovio.godofwealth2.respository.god.remote.RemoteGodOfWealthWeb
import com.google.gson.Gson
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.remote.api.GodApi

object RemoteGodOfWealthWebFactory :
    Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any =
        RemoteGodOfWealthWeb(
            assetManager = p1.androidContext().assets,
            api = p1.get<GodApi>(),
            apolloClient = p1.get<ApolloClient>(),
            gson = p1.get<Gson>(NetworkModule.gsonQualifier)
        )
}
