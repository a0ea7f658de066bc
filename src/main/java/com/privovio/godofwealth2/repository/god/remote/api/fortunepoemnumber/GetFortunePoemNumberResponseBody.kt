package com.privovio.godofwealth2.repository.god.remote.api.fortunepoemnumber

import fj.b_2

/**
 * The string given to b_2 is "data", not "number"; number is nullable.
 */
data class GetFortunePoemNumberResponseBody(
    @field:b_2("data")
    val number: Int?
) {
}
