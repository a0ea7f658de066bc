/*
 * Builds a SeekSignUseCase from the LoginRepository, the qualified Gson, the app's AssetManager
 * and SeekPreferences. It uses the same Gson-and-assets pairing as ExplainSignUseCaseFactory, so
 * resolving it needs an Android context in Koin.
 */
package com.privovio.godofwealth2.di

import app.prefs.SeekPreferences
import com.privovio.godofwealth2.model.usecase.SeekSignUseCase
import com.google.gson.Gson
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.remote.api.LoginRepository

object SeekSignUseCaseFactory :
    Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any =
        SeekSignUseCase(
            poemRepository = p1.get<LoginRepository>(),
            gson = p1.get<Gson>(gsonQualifier),
            assetManager = p1.androidContext().assets,
            preferences = p1.get<SeekPreferences>()
        )
}
