/*
 * Maps the nickname-change reply, a success flag and the returned nickname; both defaults let it
 * be built without arguments.
 */
package com.privovio.godofwealth2.repository.god.remote.api.setting

import com.google.gson.annotations.SerializedName

data class ModifyNickNameResponseBody(
    @SerializedName("isSuccess")
    val isSuccess: Boolean = false,
    @SerializedName("nickName")
    val nickName: String = ""
)
