/*
 * Builds the pay screen's BillingViewModel from the user preferences, login repository and billing
 * manager found in the Koin scope.
 */
package com.privovio.godofwealth2.di

import app.account.UserPreferences
import app.remote.api.LoginRepository
import com.privovio.godofwealth2.model.billing.BillingManager
import com.privovio.godofwealth2.view.billing.pay.BillingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BillingPayViewModelDefinition : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, instanceContext: ParametersHolder): Any {
        val userPreferences = scope.get<UserPreferences>()
        val loginRepository = scope.get<LoginRepository>()
        val billingManager = scope.get<BillingManager>()
        // Arguments are positional, so this order must match BillingViewModel's constructor.
        return BillingViewModel(userPreferences, loginRepository, billingManager)
    }
}
