package com.privovio.godofwealth2.view.worship.seeksign

import android.view.View
import androidx.lifecycle.Observer
import com.privovio.godofwealth2.model.data.seeksign.SeekSignResult

/**
 * Today's stored result: its poem sign can be opened again only when there is one.
 */
class UpdateSeekSignReusltViewAction(private val fragment: SeekSignFragment) : Observer<SeekSignResult> {
    override fun onChanged(value: SeekSignResult) {
        val binding = fragment.binding ?: return
        binding.lastPoemSignImageView.visibility = if (value.isEmpty) View.GONE else View.VISIBLE
    }
}
