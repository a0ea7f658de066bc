package com.privovio.godofwealth2.di

import com.privovio.godofwealth2.model.persistence.FortuneDatabase
import eo.a_2
import org.koin.core.scope.Scope

/**
 * Seen through the function type, the result is only Any; it is the fortune DAO.
 */
object FortuneDaoAFactory : (Scope, a_2) -> Any {
	override fun invoke(p1: Scope, p2: a_2) =
		p1.get<FortuneDatabase>().getFortuneDao()
}
