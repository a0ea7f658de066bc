package com.privovio.godofwealth2.di

import com.facebook.appevents.InternalAppEventsLogger
import com.privovio.godofwealth2.model.userlog.EventLoggerHolder
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UserLogDefinition : (Scope, ParametersHolder) -> EventLoggerHolder {
    override fun invoke(scope: Scope, instanceContext: ParametersHolder): EventLoggerHolder {
        // Each call wraps a new InternalAppEventsLogger built on the Android context, so each
        // EventLoggerHolder gets its own sink.
        val ctx = scope.androidContext()
        return EventLoggerHolder(InternalAppEventsLogger(ctx))
    }
}
