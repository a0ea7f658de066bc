/*
 * Gson model of the login answer. Every field is nullable, matching Gson leaving absent keys null,
 * so callers must handle a missing data block or any missing member field.
 */
package com.privovio.godofwealth2.repository.god.remote.api.login

import com.google.gson.annotations.SerializedName

/**
 * The signed-in user's profile and member state.
 */
data class LoginResponseBody(
    @SerializedName("data")
    val data: Data?
) {
    /**
     * The Kotlin properties donated_amount and is_paid_member keep the server's snake_case names,
     * while the other fields use camelCase keys.
     */
    data class Data(
        @SerializedName("isLightedUp")
        val isLightedUp: Boolean?,
        @SerializedName("donated_amount")
        val donated_amount: Int?,
        @SerializedName("email")
        val email: String?,
        @SerializedName("nickName")
        val nickName: String?,
        @SerializedName("imagePath")
        val imagePath: String?,
        @SerializedName("is_paid_member")
        val is_paid_member: PaidMember?
    )

    /**
     * is_paid_member arrives as an object carrying a numeric status, not as a boolean, unlike the
     * member-state bodies elsewhere.
     */
    data class PaidMember(
        @SerializedName("status")
        val status: Int?
    )
}
