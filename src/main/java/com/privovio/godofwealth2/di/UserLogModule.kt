/*
 * Koin module registering the analytics wrapper and the event logger holder as singles, so each is
 * built once on first request and then shared.
 */
package com.privovio.godofwealth2.di

import com.privovio.godofwealth2.model.userlog.EventLoggerHolder
import com.privovio.godofwealth2.model.userlog.FirebaseAnalyticsWrapper
import org.koin.dsl.module

object UserLogModule {

    val userLogModule = module {
        single<FirebaseAnalyticsWrapper>() { FirebaseAnalyticsDefinition.invoke(this, it) }
        single<EventLoggerHolder>() { UserLogDefinition.invoke(this, it) }
    }
}
