/*
 * Opens the Room database named "fortune" using the Context registered in the scope.
 */
package com.privovio.godofwealth2.di

import android.content.Context
import androidx.room.Room
import com.privovio.godofwealth2.model.persistence.FortuneDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FortuneDatabaseFactory : (Scope, ParametersHolder) -> FortuneDatabase {
	override fun invoke(p1: Scope, p2: ParametersHolder): FortuneDatabase {
		// fallbackToDestructiveMigration makes Room drop and recreate the tables when the schema
		// version changes without a matching migration, which erases stored fortunes and logs.
		val db = Room.databaseBuilder(
			p1.get<Context>(),
			FortuneDatabase::class.java, "fortune"
		)
			.fallbackToDestructiveMigration()
			.build()
		return db
	}
}
