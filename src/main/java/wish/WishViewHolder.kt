/*
 * Plain RecyclerView holder; WishAdapter looks up views on its itemView at each bind.
 */
package wish

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class WishViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
