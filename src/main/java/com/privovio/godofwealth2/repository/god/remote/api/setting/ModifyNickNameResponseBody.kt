package com.privovio.godofwealth2.repository.god.remote.api.setting

import json.JsonName

/**
 * Both fields have defaults, so a bare instance reads as failed with an empty nickname.
 */
data class ModifyNickNameResponseBody(
    @JsonName("isSuccess")
    val isSuccess: Boolean = false,
    @JsonName("nickName")
    val nickName: String = ""
)
