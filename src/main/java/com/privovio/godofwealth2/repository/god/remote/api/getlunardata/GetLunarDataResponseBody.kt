package com.privovio.godofwealth2.repository.god.remote.api.getlunardata

import fj.b_2

/**
 * Every field is nullable, so callers must check each one. Several property names differ from
 * their b_2 strings: appropriateOfEvents uses "lucky_for_events", avoidOfEvents uses
 * "unlucky_for_events", hundredCanNotDo uses "peng_zu" and godOfPosition uses "position".
 */
data class GetLunarDataResponseBody(
    @field:b_2("bad_for_zodiac")
    val badForZodiac: String?,
    @field:b_2("bad_for_zodiac_with_age")
    val badForZodiacWithAge: String?,
    @field:b_2("gan_zhi")
    val ganZhi: String?,
    @field:b_2("god_of_embryo")
    val godOfEmbryo: String?,
    @field:b_2("id")
    val id: Int?,
    @field:b_2("lucky_for_events")
    val appropriateOfEvents: String?,
    @field:b_2("lucky_god")
    val luckyGod: String?,
    @field:b_2("lucky_hour")
    val luckyHour: String?,
    @field:b_2("lunar_date")
    val lunarDate: String?,
    @field:b_2("lunar_date_in_cht")
    val lunarDateInChinese: String?,
    @field:b_2("peng_zu")
    val hundredCanNotDo: String?,
    @field:b_2("position")
    val godOfPosition: String?,
    @field:b_2("solar_date")
    val solarDate: String?,
    @field:b_2("twelve_stars")
    val twelveStars: String?,
    @field:b_2("twenty_eight_mansions")
    val twentyEightMansions: String?,
    @field:b_2("unlucky_for_events")
    val avoidOfEvents: String?,
    @field:b_2("unlucky_god")
    val unluckyGod: String?
)
