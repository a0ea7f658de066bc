package com.privovio.godofwealth2.repository.god.remote.api.taskboard

import fj.b_2

/**
 * Unlike the request, this has no identifier and no nullable fields.
 */
data class RecordActionCountResponseBody(
    @b_2("appId")
    val  appId : Int,
    @b_2("metaData")
    val  logMetaData: LogMetaData,
    @b_2("tag")
    val  tag : String,
    @b_2("timeStamp")
    val  timeStamp : Int
)
