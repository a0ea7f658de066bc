/*
 * Creates an AnimationLifecycleEventObserver from two values passed at the call site, a
 * LottieAnimationView and a SoundType. It adds the app's asset manager and the SettingUseCase
 * taken from the Koin scope.
 */
package com.privovio.godofwealth2.di

import com.airbnb.lottie.LottieAnimationView
import com.privovio.godofwealth2.model.animation.AnimationLifecycleEventObserver
import com.privovio.godofwealth2.model.animation.SoundType
import com.privovio.godofwealth2.model.usecase.SettingUseCase
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

object AnimationObserverFactory : Function2<Scope, ParametersHolder, AnimationLifecycleEventObserver> {
    override fun invoke(scope: Scope, instanceContext: ParametersHolder): AnimationLifecycleEventObserver {
        // Destructuring reads the first two parameters by position, so callers must pass the
        // animation view first and the sound type second. A missing or wrongly typed parameter
        // fails here.
        val (animationView: LottieAnimationView, soundType: SoundType) = instanceContext

        return AnimationLifecycleEventObserver(
            animationView,
            scope.androidContext().assets,
            scope.get<SettingUseCase>(),
            soundType
        )
    }
}
