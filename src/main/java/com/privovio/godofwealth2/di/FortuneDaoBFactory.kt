/*
 * Gets the log DAO from the FortuneDatabase held by the scope.
 */
package com.privovio.godofwealth2.di

import com.privovio.godofwealth2.model.persistence.FortuneDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FortuneDaoBFactory : (Scope, ParametersHolder) -> Any {
	/**
	 * The function type only promises Any, so a caller holding it through that type must cast the
	 * result.
	 */
	override fun invoke(p1: Scope, p2: ParametersHolder) =
		p1.get<FortuneDatabase>().getLogDao()
}
