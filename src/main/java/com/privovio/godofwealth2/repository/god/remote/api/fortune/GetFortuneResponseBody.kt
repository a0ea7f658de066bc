package com.privovio.godofwealth2.repository.god.remote.api.fortune

import com.google.gson.annotations.SerializedName
import com.privovio.godofwealth2.model.persistence.FortuneEntity

/**
 * The fortune of one zodiac sign for today and tomorrow.
 */
data class GetFortuneResponseBody(
    @SerializedName("day")
    val day: FortuneEntity,
    @SerializedName("tomorrow")
    val tomorrow: FortuneEntity
)
