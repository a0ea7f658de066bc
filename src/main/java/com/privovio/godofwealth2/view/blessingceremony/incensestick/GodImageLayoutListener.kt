/*
 * Loads the god image with Glide once the image view has been laid out, sizing the request to the
 * view's measured width and height.
 */
package com.privovio.godofwealth2.view.blessingceremony.incensestick

import android.view.View
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.model.GlideApp

class GodImageLayoutListener constructor(private val activity: BCIncenseStickActivity) :
    View.OnLayoutChangeListener {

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
        // Removed first so the image loads only once, not on every later layout change.
        v.removeOnLayoutChangeListener(this)
        GlideApp.with(activity).load(R.drawable.god).override(
            activity.binding.godImageView.width,
            activity.binding.godImageView.height
        ).into(activity.binding.godImageView)
    }

}
