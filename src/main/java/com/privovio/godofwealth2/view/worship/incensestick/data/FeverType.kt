/*
 * Two parcelable fever kinds, Rating and LightUp, held as singletons so they can travel in a
 * Bundle.
 */
package com.privovio.godofwealth2.view.worship.incensestick.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class FeverType : Parcelable {
    @Parcelize
    object Rating : FeverType()
    @Parcelize
    object LightUp : FeverType()
}
