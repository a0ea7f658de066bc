package com.privovio.godofwealth2.repository.god.remote.api.taskboard

import fj.b_2

/**
 * The property logMetaData is tagged "metaData", so renaming it leaves that string unchanged.
 */
data class RecordActionCountRequestBody(
    @b_2("appId")
    val  appId : Int,
    @b_2("tag")
    val tag: String,
    @b_2("identifier")
    val identifier: String,
    @b_2("metaData")
    val logMetaData: LogMetaData,
    @b_2("timeStamp")
    val timeStamp : Int
)
