package com.privovio.godofwealth2.model.userlog

import xa.k_2

/**
 * Holds the sink so UserLogger can inject it lazily as a single dependency.
 */
class EventLoggerHolder(val logSink: k_2)
