/*
 * A plain RecyclerView holder for one grid square; the adapter looks up its views on itemView at
 * bind time.
 */
package com.privovio.godofwealth2.view.worship.lottery.numberselection

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class NumberViewHolder(view: View) : RecyclerView.ViewHolder(view)
