package com.privovio.backend2.additioninformationrevisit.service.api.request

import json.JsonName

/**
 * ParameterJson holds JSON as a string, so it is escaped once more when serialized.
 */
data class ProcessStep(
    @JsonName("ProcessType")
    val type: String,
    @JsonName("ParameterJson")
    val json: String
)
