package com.privovio.godofwealth2.repository.god.remote.api.getlunardata

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so callers must check each one. Several property names differ from
 * their SerializedName strings: appropriateOfEvents uses "lucky_for_events", avoidOfEvents uses
 * "unlucky_for_events", hundredCanNotDo uses "peng_zu" and godOfPosition uses "position".
 */
data class GetLunarDataResponseBody(
    @field:SerializedName("bad_for_zodiac")
    val badForZodiac: String?,
    @field:SerializedName("bad_for_zodiac_with_age")
    val badForZodiacWithAge: String?,
    @field:SerializedName("gan_zhi")
    val ganZhi: String?,
    @field:SerializedName("god_of_embryo")
    val godOfEmbryo: String?,
    @field:SerializedName("id")
    val id: Int?,
    @field:SerializedName("lucky_for_events")
    val appropriateOfEvents: String?,
    @field:SerializedName("lucky_god")
    val luckyGod: String?,
    @field:SerializedName("lucky_hour")
    val luckyHour: String?,
    @field:SerializedName("lunar_date")
    val lunarDate: String?,
    @field:SerializedName("lunar_date_in_cht")
    val lunarDateInChinese: String?,
    @field:SerializedName("peng_zu")
    val hundredCanNotDo: String?,
    @field:SerializedName("position")
    val godOfPosition: String?,
    @field:SerializedName("solar_date")
    val solarDate: String?,
    @field:SerializedName("twelve_stars")
    val twelveStars: String?,
    @field:SerializedName("twenty_eight_mansions")
    val twentyEightMansions: String?,
    @field:SerializedName("unlucky_for_events")
    val avoidOfEvents: String?,
    @field:SerializedName("unlucky_god")
    val unluckyGod: String?
)
