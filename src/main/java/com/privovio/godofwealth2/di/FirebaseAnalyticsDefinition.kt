/*
 * Supplies the FirebaseAnalytics instance for the scope's Android context, wrapped in a
 * FirebaseAnalyticsWrapper, and declares that concrete return type rather than Any.
 */
package com.privovio.godofwealth2.di

import com.privovio.godofwealth2.model.userlog.FirebaseAnalyticsWrapper
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FirebaseAnalyticsDefinition : (Scope, ParametersHolder) -> FirebaseAnalyticsWrapper {
    override fun invoke(scope: Scope, instanceContext: ParametersHolder): FirebaseAnalyticsWrapper {
        // getInstance returns the process-wide singleton, so every call wraps the same underlying
        // analytics object.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(scope.androidContext())
        return FirebaseAnalyticsWrapper(firebaseAnalytics)
    }
}
