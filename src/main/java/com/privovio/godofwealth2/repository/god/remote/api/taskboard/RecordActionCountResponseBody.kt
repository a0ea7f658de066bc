/*
 * Response payload that Gson fills from JSON, echoing the request's app id, tag, metadata and
 * timestamp but not its identifier.
 */
package com.privovio.godofwealth2.repository.god.remote.api.taskboard

import com.google.gson.annotations.SerializedName

data class RecordActionCountResponseBody(
    @SerializedName("appId")
    val  appId : Int,
    @SerializedName("metaData")
    val  logMetaData: LogMetaData,
    @SerializedName("tag")
    val  tag : String,
    @SerializedName("timeStamp")
    val  timeStamp : Int
)
