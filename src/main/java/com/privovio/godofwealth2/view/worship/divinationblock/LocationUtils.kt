package com.privovio.godofwealth2.view.worship.divinationblock

import android.location.Location

object LocationUtils {
    /**
     * 從 (lat1, lon1) 到 (lat2, lon2) 的初始方位角 (度, 正北為 0)
     */
    fun bearingBetween(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val results = FloatArray(2)
        Location.distanceBetween(lat1, lon1, lat2, lon2, results)
        return results[1].toDouble()
    }
}
