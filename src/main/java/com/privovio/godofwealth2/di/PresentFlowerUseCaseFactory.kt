/*
 * Builds a FlowerUseCase from the Android application, FlowerPreferences and PresentFlowerSetting,
 * all taken from the Koin scope.
 */
package com.privovio.godofwealth2.di

import app.prefs.FlowerPreferences
import com.privovio.godofwealth2.model.notification.flower.PresentFlowerSetting
import com.privovio.godofwealth2.model.usecase.FlowerUseCase
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import org.koin.android.ext.koin.androidApplication
import org.koin.core.scope.Scope

object PresentFlowerUseCaseFactory : Function2<Scope, ParametersHolder, FlowerUseCase> {
    override fun invoke(scope: Scope, instanceContext: ParametersHolder): FlowerUseCase {
        // androidApplication() needs an Android application registered with Koin.
        // FlowerPreferences is also requested by the TaskBoardUseCase factory, so both receive
        // whatever instance the scope supplies.
        return FlowerUseCase(
            scope.androidApplication(),
            scope.get<FlowerPreferences>(),
            scope.get<PresentFlowerSetting>()
        )
    }
}
