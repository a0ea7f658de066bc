/*
 * Builds an ExplainSignUseCase from SeekPreferences, the Gson held under gsonQualifier and the
 * app's AssetManager.
 */
package com.privovio.godofwealth2.di

import app.prefs.SeekPreferences
import com.privovio.godofwealth2.model.usecase.ExplainSignUseCase
import com.google.gson.Gson
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ExplainSignUseCaseFactory :
    Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any =
        ExplainSignUseCase(
            appPreferences = p1.get<SeekPreferences>(),
            gson = p1.get<Gson>(gsonQualifier),
            assetManager = p1.androidContext().assets
        )
}
