/*
 * Checks the toggle only when the observed value equals price and position's selected equals the
 * toggle's tag; otherwise unchecks it.
 */
package com.privovio.godofwealth2.view.almanac.search

import android.widget.ToggleButton
import androidx.lifecycle.Observer

class ToggleStateObserver(
    private val operation: ToggleButton,
    private val price: String,
    private val position: AlmanacGroupFragment,
) : Observer<String> {
    override fun onChanged(t: String) {
        operation.isChecked = (t == price) && (position.selected == operation.tag)
    }
}
