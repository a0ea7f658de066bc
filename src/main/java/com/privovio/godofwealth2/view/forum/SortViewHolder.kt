/*
 * Bare holder with no cached views; ForumSortAdapter looks up its child views by id when binding.
 */
package com.privovio.godofwealth2.view.forum

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SortViewHolder(view: View) : RecyclerView.ViewHolder(view)
