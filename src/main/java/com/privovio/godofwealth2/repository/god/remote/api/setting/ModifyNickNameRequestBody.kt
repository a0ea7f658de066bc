package com.privovio.godofwealth2.repository.god.remote.api.setting

import json.JsonName

/**
 * Sent under the key nickName, the same key the response uses.
 */
data class ModifyNickNameRequestBody(
    @JsonName("nickName")
    val nickName: String = ""
)
