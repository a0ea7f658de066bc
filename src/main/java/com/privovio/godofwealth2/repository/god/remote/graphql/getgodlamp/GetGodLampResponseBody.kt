/*
 * Gson model of the GraphQL answer for the user's god lamp, nested as data, then me, then godLamp
 * to mirror the query. Every level is nullable, so a lamp that is not lit, or an answer without
 * data, shows as a null somewhere along that chain.
 */
package com.privovio.godofwealth2.repository.god.remote.graphql.getgodlamp

import com.google.gson.annotations.SerializedName

/**
 * The god server's answer to { me { godLamp { ... } } }: the user's lit lamp, if any.
 */
data class GetGodLampResponseBody(
    @SerializedName("data")
    val data: Data?
) {
    /**
     * The GraphQL data object, holding only the me field.
     */
    data class Data(
        @SerializedName("me")
        val me: Me?
    ) {
        /**
         * The current user's node, read for its godLamp alone.
         */
        data class Me(
            @SerializedName("godLamp")
            val godLamp: GodLamp?
        ) {
            /**
             * The lamp's details. The birthday is a string while the time of birth is split into
             * hour and minute integers. The lunar year, lunar hour, lunar birthday and zodiac come
             * as server-supplied strings. The place is given as city, area and address.
             */
            data class GodLamp(
                @SerializedName("name")
                val name: String?,
                @SerializedName("birthday")
                val birthday: String?,
                @SerializedName("hour")
                val hour: Int?,
                @SerializedName("minute")
                val minute: Int?,
                @SerializedName("city")
                val city: String?,
                @SerializedName("area")
                val area: String?,
                @SerializedName("address")
                val address: String?,
                @SerializedName("lunarYear")
                val lunarYear: String?,
                @SerializedName("lunarHour")
                val lunarHour: String?,
                @SerializedName("lunarBirthday")
                val lunarBirthday: String?,
                @SerializedName("zodiac")
                val zodiac: String?
            )
        }
    }
}
