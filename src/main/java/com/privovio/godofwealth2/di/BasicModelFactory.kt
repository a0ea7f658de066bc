package com.privovio.godofwealth2.di

import com.privovio.godofwealth2.model.BirthdayParser
import org.koin.core.parameter.ParametersHolder
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

object BasicModelFactory : Function2<Scope, ParametersHolder, BirthdayParser> {
    override fun invoke(scope: Scope, instanceContext: ParametersHolder): BirthdayParser {
        // Needs nothing from the scope; the parser is a single object.
        return BirthdayParser
    }
}
