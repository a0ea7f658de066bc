package com.privovio.godofwealth2.view.worship.seeksign

import androidx.lifecycle.Observer
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.model.ViewState

/**
 * While a draw loads (Idle) the title says so; when it ends it asks for a shake again.
 */
class SetSeekSignLoadingAction(private val fragment: SeekSignFragment) : Observer<ViewState> {
    override fun onChanged(value: ViewState) {
        val binding = fragment.binding ?: return
        binding.titleText.setText(if (value == ViewState.Idle) R.string.seek_sign_loading else R.string.seek_sign_shake_hint)
    }
}
