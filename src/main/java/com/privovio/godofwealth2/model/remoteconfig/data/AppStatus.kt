/*
 * Holds the remote-config app status that Gson fills from the "status" and "message" keys; the
 * companion constants name each status code.
 */
package com.privovio.godofwealth2.model.remoteconfig.data

import com.google.gson.annotations.SerializedName

data class AppStatus(
    @SerializedName("status")
    val status: Int, //-1 強制更新 , 0 維護中, 1 可正常使用, -2 有更新 可以直接進去
    @SerializedName("message")
    val message: String
) {
    companion object {
        const val FORCE_UPDATE = -1
        const val MAINTAIN = 0
        const val CAN_USE = 1
        const val UPDATE = -2
    }
}
