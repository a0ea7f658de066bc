/*
 * Reports whether a degree lies within -5.0 to 5.0, both ends inclusive.
 */
package com.privovio.godofwealth2.view.worship.divinationblock

object DegreeInRangeCheck : (Double)->Boolean {
    override fun invoke(degree: Double): Boolean {
        return degree in -5.0..5.0
    }
}
