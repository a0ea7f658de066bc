/*
 * A compound view inflates the flower option layout into itself and shows it in one of three
 * states. When XML attributes are given, construction sets the title and image once and hides the
 * selection card, the border card and the disabled overlay. After that, setItemStatus chooses
 * which of those children show, sets the title colour and decides whether the item accepts clicks.
 */
package com.privovio.godofwealth2.view.worship.flower

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.privovio.godofwealth2.utils.gone
import com.privovio.godofwealth2.utils.visible
import com.privovio.godofwealth2.R

class FlowerOptionItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr
) {
    /**
     * With this view passed as the root, inflate attaches the layout and returns the root itself,
     * so view is this item and lookups search its children.
     */
    val view: View = inflate(context, R.layout.flower_option_item, this)

    init {
        // This runs only when attributes are supplied, as in XML inflation. A view built in code
        // with null attrs gets no title or image from here and keeps the layout's own
        // visibilities.
        attrs?.let { attributeSet ->
            context.theme.obtainStyledAttributes(attributeSet, R.styleable.FlowerOptionItem, 0, 0).apply {
                val title: TextView = view.findViewById(R.id.title)
                // An unset attribute at index 1 yields null, which shows as an empty title.
                title.text = getString(1) ?: ""

                val selectedButton: CardView = view.findViewById(R.id.selectedButton)
                selectedButton.visibility = View.GONE

                val bolderCardView: CardView = view.findViewById(R.id.bolderCardView)
                bolderCardView.visibility = View.GONE

                val unableViewGroup: Group = view.findViewById(R.id.unable_view_group)
                unableViewGroup.visibility = View.GONE

                val imageView: ImageView = view.findViewById(R.id.imageView)
                // Falls back to the tulip drawable when the attribute at index 0 is not set.
                imageView.setImageResource(getResourceId(0, R.drawable.img_flower_tulip))
            }
        }
    }

    /**
     * Looks up the child views again on each call instead of caching them. Both UNSELECT and
     * SELECT leave the item clickable.
     */
    fun setItemStatus(itemStatus: ItemStatus) {
        val selectedButton: CardView = view.findViewById(R.id.selectedButton)
        val bolderCardView: CardView = view.findViewById(R.id.bolderCardView)
        val unableViewGroup: Group = view.findViewById(R.id.unable_view_group)
        val title: TextView = view.findViewById(R.id.title)

        when (itemStatus) {
            ItemStatus.UNSELECT -> {
                selectedButton.gone()
                bolderCardView.gone()
                unableViewGroup.gone()
                title.setTextColor(ContextCompat.getColor(context, R.color.G1))
                view.isClickable = true
            }
            ItemStatus.SELECT -> {
                selectedButton.visible()
                bolderCardView.visible()
                unableViewGroup.gone()
                // SELECT and NON_OPTIONAL both colour the title G6; only UNSELECT uses G1.
                title.setTextColor(ContextCompat.getColor(context, R.color.G6))
                view.isClickable = true
            }
            ItemStatus.NON_OPTIONAL -> {
                selectedButton.gone()
                bolderCardView.gone()
                unableViewGroup.visible()
                title.setTextColor(ContextCompat.getColor(context, R.color.G6))
                // Only NON_OPTIONAL makes the item non-clickable, and it shows the disabled
                // overlay.
                view.isClickable = false
            }
        }
    }

    enum class ItemStatus {
        UNSELECT, SELECT, NON_OPTIONAL
    }
}
