package com.privovio.godofwealth2.view.worship.incensestick

import android.view.View
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.model.GlideApp

class BackgroundLoadListener(
    val activity: IncenseStickActivity
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // The listener removes itself first, so the load happens once, on the first layout pass,
        // when godImageView has its laid-out width and height. Later layout changes never reload the
        // background.
        v.removeOnLayoutChangeListener(this)
        val request = GlideApp.with(activity)
            .load(R.drawable.worship_bg)
        // Sizes the background to the laid-out image view
        request.override(activity.binding.godImageView.width, activity.binding.godImageView.height)
            .into(activity.binding.godImageView)
    }
}
