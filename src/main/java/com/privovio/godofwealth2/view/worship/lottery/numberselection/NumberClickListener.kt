/*
 * A click handler bound to one grid position that forwards that zero-based position to the
 * adapter's onItemClicked listener.
 */
package com.privovio.godofwealth2.view.worship.lottery.numberselection

import android.view.View

class NumberClickListener(
    private val adapter: NumberAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.onItemClicked.onValueChanged(position)
    }
}
