/*
 * Builds a DynamicLinkHelper from the default Firebase Dynamic Links instance and the Date-aware
 * Gson. It matches the inline definition in AppModule.
 */
package com.privovio.godofwealth2.di

import com.privovio.godofwealth2.model.dynamiclink.DynamicLinkHelper
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.gson.Gson
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DynamicLinkDefinition: Function2<Scope, ParametersHolder, DynamicLinkHelper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DynamicLinkHelper {
        val dynamicLinks = FirebaseDynamicLinks.getInstance()
        // The qualifier is required, since this Gson is registered only under gsonQualifier and an
        // unqualified lookup would not find it.
        val gson: Gson = scope.get(
            qualifier = gsonQualifier
        )
        return DynamicLinkHelper(
            dynamicLinks = dynamicLinks,
            gson = gson
        )
    }
}
