/*
 * Carries a drawn sign number and its time in milliseconds, parcelable and Gson-mapped; EMPTY
 * marks no result.
 */
package com.privovio.godofwealth2.model.data.seeksign

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonName
import kotlinx.parcelize.Parcelize

/**
 * @property number 籤號
 * @property time 時間 (ms)
 */
@Parcelize
data class SeekSignResult(
    @JsonName("number") val number: Int,
    @JsonName("time") val time: Long
) : Parcelable {

    /**
     * 取得是否為簽詩結果為空
     *
     */
    val isEmpty: Boolean get() = this == EMPTY

    /**
     * isEmpty uses data-class equality, so any result with number -1 and time 0 counts as empty,
     * even one built separately.
     */
    companion object {

        /**
         * 空的結果
         */
        val EMPTY = SeekSignResult(
            number = -1,
            time = 0L
        )
    }
}
