/*
 * Gson response model that unwraps the top-level "data" object into a list of Inventory records.
 */
package com.privovio.backend2.virtualtrading2.service.api.tseotc.getinventory

import com.privovio.backend2.virtualtrading2.service.api.data.tseotc.inventory.Inventory
import com.google.gson.annotations.SerializedName

data class GetAllInventoryResponseBody(
    @SerializedName("data")
    val content: Data?
) {
    /**
     * Reads the "tseOtcPosition" key; inventoryList may be null even when content is present.
     */
    data class Data(
        @SerializedName("tseOtcPosition")
        val inventoryList: List<Inventory>?
    )
}
