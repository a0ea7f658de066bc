package com.privovio.godofwealth2.repository.god.remote.api.setting

import json.JsonName

/**
 * imagePath falls back to an empty string, not null, when not supplied.
 */
data class ModifyHeadImageResponse(
    @JsonName("image_path")
    val imagePath: String = "",
)
