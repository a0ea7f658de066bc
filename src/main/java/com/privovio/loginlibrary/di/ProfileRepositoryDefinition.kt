/*
 * Wraps the ProfileWeb service, resolved by type from the scope, in a BindCellphoneRepository.
 * RepositoryModules registers the result as a single, so consumers share one repository.
 */
package com.privovio.loginlibrary.di

import com.privovio.backend2.profile.service.ProfileWeb
import com.privovio.loginlibrary.module.repository.BindCellphoneRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ProfileRepositoryDefinition : Function2<Scope, ParametersHolder, BindCellphoneRepository> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): BindCellphoneRepository {
        val webAPI = scope.get<ProfileWeb>()
        return BindCellphoneRepository(webAPI)
    }
}
