/*
 * Room entity for the almanac table, one row per solar date, with a factory that turns a
 * lunar-data network response into a row. Every column is a non-null String, so the factory
 * replaces each missing response field with an empty string. A row can therefore be built even
 * from a partial response.
 */
package com.privovio.godofwealth2.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.privovio.godofwealth2.repository.god.remote.api.getlunardata.GetLunarDataResponseBody

/**
 * solarDate is the primary key, so a second row with the same solar date conflicts with the first
 * one on insert.
 */
@Entity(tableName = "almanac")
data class Almanac(
    @PrimaryKey
    @ColumnInfo(name = "solar_date")
    val solarDate: String,

    @ColumnInfo(name = "lunar_date_in_chinese")
    val lunarDateInChinese: String,

    @ColumnInfo(name = "gan_zhi")
    val ganZhi: String,

    @ColumnInfo(name = "appropriate_of_events")
    val appropriateOfEvents: String,

    @ColumnInfo(name = "avoid_of_events")
    val avoidOfEvents: String,

    @ColumnInfo(name = "bad_for_zodiac_with_age")
    val badForZodiacWithAge: String
) {
    /**
     * The factory is nested, so callers reach it as Almanac.AlmanacFactory.fromResponse.
     */
    object AlmanacFactory {
        fun fromResponse(response: GetLunarDataResponseBody): Almanac =
            Almanac(
                solarDate = response.solarDate ?: "",
                lunarDateInChinese = response.lunarDateInChinese ?: "",
                ganZhi = response.ganZhi ?: "",
                appropriateOfEvents = response.appropriateOfEvents ?: "",
                avoidOfEvents = response.avoidOfEvents ?: "",
                badForZodiacWithAge = response.badForZodiacWithAge ?: ""
            )
    }
}
