package com.privovio.godofwealth2.repository.god.remote.api.fortunepoemnumber

import com.google.gson.annotations.SerializedName

/**
 * The string given to SerializedName is "data", not "number"; number is nullable.
 */
data class GetFortunePoemNumberResponseBody(
    @field:SerializedName("data")
    val number: Int?
) {
}
