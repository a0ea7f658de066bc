package com.privovio.godofwealth2.di

import com.privovio.godofwealth2.model.BirthdayParser
import eo.a_2
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

object BasicModelFactory : Function2<Scope, a_2, BirthdayParser> {
    override fun invoke(scope: Scope, instanceContext: a_2): BirthdayParser {
        // Needs nothing from the scope, and every call returns a new parser.
        return BirthdayParser()
    }
}
