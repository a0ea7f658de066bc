/*
 * Holds the count attached to each GetActionCountResponseBody entry, kept as a String.
 */
package com.privovio.godofwealth2.repository.god.remote.api.taskboard

data class MetaData(
    val count: String
)
