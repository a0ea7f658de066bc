package com.privovio.godofwealth2.repository.god.remote.api.fortune

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One day's quotation, handed to the daily fortune page in its arguments.
 */
@Parcelize
data class DailyQuotations(
    @SerializedName("content")
    val content: String?
) : Parcelable
