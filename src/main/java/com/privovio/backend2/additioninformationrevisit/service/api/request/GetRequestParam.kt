/*
 * Gson model pairing a JSON string with a list of processing steps.
 */
package com.privovio.backend2.additioninformationrevisit.service.api.request

import com.google.gson.annotations.SerializedName

class GetRequestParam(
    @SerializedName("Json")
    val json: String,
    @SerializedName("Processing")
    val processing: List<ProcessStep>
)
