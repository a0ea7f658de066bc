/*
 * Assembles MemberProfileCache from preferences plus a manager. The manager wraps a data provider
 * fed by the common and cellphone web services. Only the cache becomes a Koin binding; the
 * provider and manager are created inside invoke.
 */
package com.privovio.loginlibrary.di

import android.content.SharedPreferences
import com.privovio.backend2.cellphone.service.CellphoneWeb
import com.privovio.backend2.common.service.CommonWeb
import com.privovio.loginlibrary.module.manager.MemberProfileManager
import com.privovio.loginlibrary.module.provider.data.MemberProfileDataProvider
import com.privovio.loginlibrary.util.MemberProfileCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LoginDataSingleDefinition : Function2<Scope, ParametersHolder, MemberProfileCache> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): MemberProfileCache {
        // The qualifier must match the one loginLibraryModule registers the preferences under, so
        // that module has to be loaded alongside this one.
        val prefs = scope.get<SharedPreferences>(qualifier = LoginLibraryModules.memberProfileQualifier)
        val commonWeb = scope.get<CommonWeb>()
        val cellphoneWeb = scope.get<CellphoneWeb>()
        val dataProvider = MemberProfileDataProvider(commonService = commonWeb, cellphoneService = cellphoneWeb)
        val manager = MemberProfileManager(memberProfileProvider = dataProvider)
        return MemberProfileCache(preferences = prefs, manager = manager)
    }
}
