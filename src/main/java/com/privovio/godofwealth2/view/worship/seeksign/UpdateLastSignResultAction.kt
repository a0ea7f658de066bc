package com.privovio.godofwealth2.view.worship.seeksign

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.privovio.godofwealth2.model.data.seeksign.SeekSignResult
import kotlinx.coroutines.launch

/**
 * A new draw plays the seek-sign animation; its end opens the number dialog. An empty result
 * (reset) leaves the screen waiting for a shake.
 */
class UpdateLastSignResultAction(private val fragment: SeekSignFragment) : Observer<SeekSignResult> {
    override fun onChanged(value: SeekSignResult) {
        val binding = fragment.binding ?: return
        if (value.isEmpty) {
            binding.seekSignLottieView.visibility = View.GONE
            return
        }
        binding.seekSignLottieView.visibility = View.VISIBLE
        fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.playAnimation() }
    }
}
