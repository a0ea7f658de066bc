package com.privovio.godofwealth2.view.worship.divinationblock

object LocationUtils {
    /**
     * 手機朝向 (azimuth) 轉到目標方位角 (bearing) 的角度 (度, -180 到 180, 0 為正對目標);
     * bearing 已是往目標 (lat2, lon2) 的方位角
     */
    fun bearingBetween(azimuth: Double, bearing: Double, lat2: Double, lon2: Double): Double =
        ((bearing - azimuth) % 360 + 540) % 360 - 180
}
