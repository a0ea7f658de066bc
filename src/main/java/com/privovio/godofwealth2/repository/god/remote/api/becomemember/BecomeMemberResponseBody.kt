package com.privovio.godofwealth2.repository.god.remote.api.becomemember

import com.google.gson.annotations.SerializedName

/**
 * The member state after the server checked a purchase receipt.
 */
data class BecomeMemberResponseBody(
    @SerializedName("data")
    val data: Data?
) {
    data class Data(
        @SerializedName("is_paid_member")
        val isPaidMember: Boolean?,
        @SerializedName("donated_amount")
        val donatedAmount: Int?
    )
}
