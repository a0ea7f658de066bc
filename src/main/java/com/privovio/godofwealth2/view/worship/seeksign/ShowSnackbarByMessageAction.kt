package com.privovio.godofwealth2.view.worship.seeksign

import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import com.privovio.godofwealth2.R

/**
 * A failed draw: its message, or the general request error, in a snackbar.
 */
class ShowSnackbarByMessageAction(private val fragment: SeekSignFragment) : Observer<Throwable> {
    override fun onChanged(value: Throwable) {
        val message = value.message ?: fragment.getString(R.string.fortune_request_error)
        Snackbar.make(fragment.requireView(), message, Snackbar.LENGTH_SHORT).show()
    }
}
