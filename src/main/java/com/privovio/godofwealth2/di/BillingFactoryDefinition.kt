/*
 * Koin definition that creates a new BillingManager bound to the scope's Android context on each
 * call, ignoring any parameters.
 */
package com.privovio.godofwealth2.di

import com.privovio.godofwealth2.model.billing.BillingManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BillingFactoryDefinition : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, instanceContext: ParametersHolder): Any {
        return BillingManager(scope.androidContext())
    }
}
