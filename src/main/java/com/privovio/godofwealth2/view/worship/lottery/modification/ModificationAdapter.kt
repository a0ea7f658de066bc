/*
 * Binds a fixed grid of 49 number cells, labelling each one-based and giving the selected-box
 * background to cells whose zero-based position is in numbers. Each bound cell gets a click
 * listener in mode 0, which forwards its position to the ValueListener passed to the constructor.
 */
package com.privovio.godofwealth2.view.worship.lottery.modification

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.view.worship.lottery.ValueListener
import app.layout.SingleTextBinding

/**
 * to show the 01~49 numbers selection
 */
class ModificationAdapter(val itemClickInfo: ValueListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Zero-based positions of the selected cells; assigning it does not redraw anything, so the
     * caller must notify the adapter afterwards.
     */
    var numbers: List<Int> = emptyList()

    /**
     * The count stays 49 whatever numbers holds.
     */
    override fun getItemCount() = SELECTION_COUNT // 49 means 01~49

    override fun getItemViewType(position: Int): Int = R.layout.item_single_text

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as ModificationViewHolder
        h.itemView.findViewById<TextView>(R.id.item).setOnClickListener(ModificationClickListener(this, position, 0))
        // Position 0 shows "1" and position 48 shows "49".
        h.binding.text.text = "${position + 1}"

        // Compared against the zero-based position, not the displayed label.
        val isSelected = numbers.contains(position)
        with(h.binding.text) {
            if (!isSelected) {
                setBackgroundResource(R.drawable.bg_number_box)
            } else {
                setBackgroundResource(R.drawable.bg_number_selected_box)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ModificationViewHolder(SingleTextBinding.inflate(inflater, parent, false))
    }

    private companion object {
        /**
         * 49 means 01~49
         */
        const val SELECTION_COUNT = 49
    }
}
