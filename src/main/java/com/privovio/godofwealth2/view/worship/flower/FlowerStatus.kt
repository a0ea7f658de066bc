/*
 * Sealed set of flower states, starting at NotPresented; FlowerIndex maps NotPresented, Wealth,
 * Smoothly and Cause to 0 through 3.
 */
package com.privovio.godofwealth2.view.worship.flower

sealed class FlowerStatus {
    object NotPresented : FlowerStatus() // Initial
    object Cause : FlowerStatus()
    object Smoothly : FlowerStatus()
    object Wealth : FlowerStatus()

    object FlowerIndex {
        fun indexOf(flower: FlowerStatus) = when (flower) {
            NotPresented -> 0
            Wealth -> 1
            Smoothly -> 2
            Cause -> 3
        }
    }
}
