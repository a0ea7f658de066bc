package com.privovio.loginlibrary.di

import com.privovio.backend2.cellphone.service.CellphoneWeb
import com.privovio.backend2.common.service.CommonWeb
import com.privovio.loginlibrary.module.provider.data.MemberProfileDataProvider
import parameter.InstanceContext
import org.koin.core.scope.Scope

/**
 * MemberProfileDataProvider combines CommonWeb and CellphoneWeb. CommonWeb is also a dependency of
 * AuthDataProvider.
 */
internal object ProfileDataProviderDefinition : Function2<Scope, InstanceContext, MemberProfileDataProvider> {
    override fun invoke(scope: Scope, it: InstanceContext): MemberProfileDataProvider {
        return MemberProfileDataProvider(
            commonWeb = scope.a(null, CommonWeb::class, null),
            cellphoneWeb = scope.a(null, CellphoneWeb::class, null)
        )
    }
}
