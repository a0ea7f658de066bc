/*
 * Shows a fixed grid of 49 squares labelled 1 to 49. Squares whose zero-based position is in
 * selectedNumbers are coloured red. A tap reaches the ValueListener as that position through
 * NumberClickListener.
 */
package com.privovio.godofwealth2.view.worship.lottery.numberselection

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.view.worship.lottery.ValueListener

class NumberAdapter(val onItemClicked: ValueListener) :
    RecyclerView.Adapter<NumberViewHolder>() {

    /**
     * Holds zero-based positions. The adapter reads this list only while binding, so after the
     * list changes, the owner has to trigger a rebind before the colours update.
     */
    var selectedNumbers: List<Int> = listOf()

    override fun getItemCount() = 49

    /**
     * Returning the layout id as the view type lets onCreateViewHolder inflate viewType directly.
     */
    override fun getItemViewType(position: Int) = R.layout.single_square

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NumberViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(viewType, parent, false)
        return NumberViewHolder(view)
    }

    override fun onBindViewHolder(holder: NumberViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.squareText)
            .setOnClickListener(NumberClickListener(this, position))
        holder.itemView.findViewById<TextView>(R.id.squareText).text = (position + 1).toString()
        // Both branches set the background, because a recycled holder keeps its previous colour.
        // Position 6 shows "7" and turns red when 6 is selected.
        if (selectedNumbers.contains(position)) {
            holder.itemView.findViewById<TextView>(R.id.squareText)
                .setBackgroundResource(R.drawable.bg_square_red)
        } else {
            holder.itemView.findViewById<TextView>(R.id.squareText)
                .setBackgroundResource(R.drawable.bg_square_gray)
        }
    }
}
