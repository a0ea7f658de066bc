package wish

import androidx.recyclerview.widget.RecyclerView
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.view.worship.lottery.modification.ModificationClickListener
import com.privovio.godofwealth2.view.worship.wish.WishItem

/**
 * 我的許願 Adapter
 */
class WishAdapter(
    val itemClickInfo: OnItemClickListener
) : RecyclerView.Adapter<WishViewHolder>() {

    /**
     * Assigning items does not notify the adapter; callers must refresh it after replacing the
     * list.
     */
    var items = emptyList<WishItem>()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WishViewHolder {
        return WishViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_wish, parent, false))
    }

    override fun onBindViewHolder(holder: WishViewHolder, position: Int) {
        val item = items[position]

        // Shown as user name and content joined by a colon, e.g. "A" and "B" give "A:B".
        holder.itemView.findViewById<TextView>(R.id.titleContentTextView).text = item.userName.plus(":").plus(item.content)
        // Underline is added to the paint flags already set, such as anti-aliasing.
        holder.itemView.findViewById<TextView>(R.id.titleContentTextView).apply { paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG }
        // The listener keeps the position from this bind.
        holder.itemView.setOnClickListener(ModificationClickListener(this, position, 1))
    }
}
