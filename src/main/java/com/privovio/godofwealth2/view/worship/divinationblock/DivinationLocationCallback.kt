/*
 * Turns each location update into a bearing toward the view model's TARGET_LOCATION and pushes it
 * to longitudeSubject.
 */
package com.privovio.godofwealth2.view.worship.divinationblock

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

/**
 * 位置更新時,通知 viewModel 目前位置到目標位置的方位角
 */
class DivinationLocationCallback(private val activity: DivinationBlockActivity) : LocationCallback() {
    override fun onLocationResult(locationResult: LocationResult) {
        // Only the newest fix in the batch is used; an empty batch gives null, and nothing is
        // sent.
        val currLocation = locationResult.locations.lastOrNull()
        val viewModel = activity.viewModel
        if (currLocation == null) return
        //計算目前位置到目標位置的方位角
        viewModel.longitudeSubject.onNext(currLocation.bearingTo(DivinationBlockViewModel.TARGET_LOCATION).toDouble())
    }
}
