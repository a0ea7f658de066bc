/*
 * Request payload serialized by Gson, where each SerializedName fixes the JSON key, so the
 * property logMetaData is sent under the key metaData.
 */
package com.privovio.godofwealth2.repository.god.remote.api.taskboard

import com.google.gson.annotations.SerializedName

data class RecordActionCountRequestBody(
    @SerializedName("appId")
    val  appId : Int,
    @SerializedName("tag")
    val tag: String,
    @SerializedName("identifier")
    val identifier: String,
    @SerializedName("metaData")
    val logMetaData: LogMetaData,
    @SerializedName("timeStamp")
    val timeStamp : Int
)
