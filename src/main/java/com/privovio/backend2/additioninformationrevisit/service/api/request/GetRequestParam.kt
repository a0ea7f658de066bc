package com.privovio.backend2.additioninformationrevisit.service.api.request

import json.JsonName

/**
 * Processing is a list of ProcessStep entries, while Json is carried as plain text.
 */
class GetRequestParam(
    @JsonName("Json")
    val json: String,
    @JsonName("Processing")
    val processing: List<ProcessStep>
)
