/*
 * Gson response model that unwraps the top-level "data" object into a list of DelegateOrder
 * records.
 */
package com.privovio.backend2.virtualtrading2.service.api.tseotc.gethistoryalldelegate

import com.privovio.backend2.virtualtrading2.service.api.data.tseotc.delegate.DelegateOrder
import com.google.gson.annotations.SerializedName

data class GetHistoryAllDelegateResponseBody(
    @SerializedName("data")
    val content: Data?
){
    /**
     * Maps only "tseOtcOrderByCustomPeriod"; the list and content are nullable, so treat null
     * apart from an empty list.
     */
    data class Data(
        @SerializedName("tseOtcOrderByCustomPeriod")
        val delegateList: List<DelegateOrder>?
    )
}
