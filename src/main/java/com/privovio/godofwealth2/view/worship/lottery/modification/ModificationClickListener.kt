/*
 * Click handler shared by two grids. Mode 0 treats the adapter as a ModificationAdapter and
 * reports the tapped position. Any other mode treats it as a WishAdapter and reports that row's
 * user name and content.
 */
package com.privovio.godofwealth2.view.worship.lottery.modification

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import wish.WishAdapter

class ModificationClickListener(
    private val adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>,
    private val position: Int,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        /*
        mode == DEFAULT_MODE mean the selection between 01~49
         */
        when (mode) {
            // The adapter's type must match the mode, or the cast throws ClassCastException.
            DEFAULT_MODE -> (adapter as ModificationAdapter).itemClickInfo.onValueChanged(position)
            else -> {
                val item = (adapter as WishAdapter).items[position]
                (adapter as WishAdapter).itemClickInfo.onItemClick(item.userName, item.content)
            }
        }
    }

    private companion object {
        /**
         * modification mode
         */
        const val DEFAULT_MODE = 0
    }
}
