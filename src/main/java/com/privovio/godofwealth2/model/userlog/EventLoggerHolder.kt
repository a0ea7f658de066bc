/*
 * Holds the Facebook app events logger that UserLogger injects as one of its event sinks.
 */
package com.privovio.godofwealth2.model.userlog

import com.facebook.appevents.InternalAppEventsLogger

class EventLoggerHolder(val logSink: InternalAppEventsLogger)
