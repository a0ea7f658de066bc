/*
 * Holds a parsed JSON object whose 22 fixed Chinese keys each map to a list of strings, with Gson
 * filling one property per key through the aliased SerializedName annotation.
 */
package com.privovio.godofwealth2.model.data

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Gson ignores JSON keys not listed here, and a missing key leaves its property null at runtime
 * despite the non-null List type.
 */
data class Cities(
    @JsonName("新竹縣") val 新竹縣: List<String>,
    @JsonName("新北市") val 新北市: List<String>,
    @JsonName("彰化縣") val 彰化縣: List<String>,
    @JsonName("嘉義縣") val 嘉義縣: List<String>,
    @JsonName("金門縣") val 金門縣: List<String>,
    @JsonName("澎湖縣") val 澎湖縣: List<String>,
    @JsonName("臺中市") val 臺中市: List<String>,
    @JsonName("高雄市") val 高雄市: List<String>,
    @JsonName("花蓮縣") val 花蓮縣: List<String>,
    @JsonName("苗栗縣") val 苗栗縣: List<String>,
    @JsonName("嘉義市") val 嘉義市: List<String>,
    @JsonName("臺東縣") val 臺東縣: List<String>,
    @JsonName("新竹市") val 新竹市: List<String>,
    @JsonName("南投縣") val 南投縣: List<String>,
    @JsonName("雲林縣") val 雲林縣: List<String>,
    @JsonName("連江縣") val 連江縣: List<String>,
    @JsonName("屏東縣") val 屏東縣: List<String>,
    @JsonName("基隆市") val 基隆市: List<String>,
    @JsonName("桃園市") val 桃園市: List<String>,
    @JsonName("臺南市") val 臺南市: List<String>,
    @JsonName("臺北市") val 臺北市: List<String>,
    @JsonName("宜蘭縣") val 宜蘭縣: List<String>
)
