/*
 * Builds a MemberProfileDataProvider from the common web service and the cellphone web service in
 * the scope.
 */
package com.privovio.loginlibrary.di

import com.privovio.backend2.cellphone.service.CellphoneWeb
import com.privovio.backend2.common.service.CommonWeb
import com.privovio.loginlibrary.module.provider.data.MemberProfileDataProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileDataProviderDefinition : Function2<Scope, ParametersHolder, MemberProfileDataProvider> {
    override fun invoke(scope: Scope, it: ParametersHolder): MemberProfileDataProvider {
        // Both services come from the scope, so a test can swap either by overriding its binding
        // without touching this provider.
        return MemberProfileDataProvider(
            commonService = scope.get<CommonWeb>(),
            cellphoneService = scope.get<CellphoneWeb>()
        )
    }
}
