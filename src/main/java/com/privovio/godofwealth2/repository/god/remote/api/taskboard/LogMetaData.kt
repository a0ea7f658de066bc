/*
 * Wraps a single non-null count held as a String, shaped like MetaData.
 */
package com.privovio.godofwealth2.repository.god.remote.api.taskboard

data class LogMetaData(
    val count: String
)
