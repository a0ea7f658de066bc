/*
 * Wraps the default FirebaseRemoteConfig instance and the qualified Gson in a ForumBannerStore.
 * The remote config comes straight from Firebase, not from the Koin scope.
 */
package com.privovio.godofwealth2.di

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.remoteconfig.ForumBannerStore

object FirebaseDataSourceFactory :
    Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any =
        ForumBannerStore(
            remoteConfig = FirebaseRemoteConfig.getInstance(),
            gson = p1.get<Gson>(gsonQualifier)
        )
}
