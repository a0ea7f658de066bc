/*
 * Koin definition that creates a WalletViewModel from the user preferences and the forum banner
 * store resolved from the scope.
 */
package com.privovio.godofwealth2.di

import app.account.UserPreferences
import app.remoteconfig.ForumBannerStore
import com.privovio.godofwealth2.view.billing.pay.WalletViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BillingViewModelDefinition : (Scope, ParametersHolder) -> Any {
    /**
     * Builds WalletViewModel. BillingViewModel itself comes from
     * BillingPayViewModelDefinition.
     */
    override fun invoke(scope: Scope, instanceContext: ParametersHolder): Any {
        val userPreferences = scope.get<UserPreferences>()
        val forumBannerStore = scope.get<ForumBannerStore>()
        // Positional arguments: preferences first, then the banner store, matching the constructor
        // order.
        return WalletViewModel(userPreferences, forumBannerStore)
    }
}
