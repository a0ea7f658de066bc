/*
 * Request body that sends the new nickname under the JSON key nickName.
 */
package com.privovio.godofwealth2.repository.god.remote.api.setting

import com.google.gson.annotations.SerializedName

data class ModifyNickNameRequestBody(
    @SerializedName("nickName")
    val nickName: String = ""
)
