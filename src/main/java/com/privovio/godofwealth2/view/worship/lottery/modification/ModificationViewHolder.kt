/*
 * A RecyclerView holder that keeps a SingleTextBinding and passes its root view up as the item
 * view.
 */
package com.privovio.godofwealth2.view.worship.lottery.modification

import androidx.recyclerview.widget.RecyclerView
import app.layout.SingleTextBinding

class ModificationViewHolder(
    val binding: SingleTextBinding
) : RecyclerView.ViewHolder(binding.root)
