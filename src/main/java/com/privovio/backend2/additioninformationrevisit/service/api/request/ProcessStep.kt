/*
 * One Gson-mapped processing step: a type name and a JSON parameter string.
 */
package com.privovio.backend2.additioninformationrevisit.service.api.request

import com.google.gson.annotations.SerializedName

data class ProcessStep(
    @SerializedName("ProcessType")
    val type: String,
    @SerializedName("ParameterJson")
    val json: String
)
