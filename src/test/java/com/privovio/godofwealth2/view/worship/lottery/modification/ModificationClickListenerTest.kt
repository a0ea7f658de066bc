/*
 * Binds single rows of two adapters by hand and clicks them to check what each one reports.
 * ModificationAdapter's number cell shows the position plus one and reports the zero-based
 * position. WishAdapter's row shows the user name and the content joined by a colon, and reports
 * both to OnItemClickListener.
 */
package com.privovio.godofwealth2.view.worship.lottery.modification

import android.app.Application
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.view.worship.wish.WishItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import wish.OnItemClickListener
import wish.WishAdapter

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ModificationClickListenerTest {
    /**
     * A plain parent lets onCreateViewHolder inflate rows without an activity or a list view.
     */
    private val parent = FrameLayout(ApplicationProvider.getApplicationContext<Application>())

    @Test
    fun numberCellReportsItsPosition() {
        var selected = -1
        // The lambda receives the position that the cell reports.
        val adapter = ModificationAdapter { selected = it }
        val holder = adapter.onCreateViewHolder(parent, 0)
        // Position 6 is shown as 7.
        adapter.onBindViewHolder(holder, 6)

        assertEquals("7", holder.itemView.findViewById<TextView>(R.id.item).text.toString())
        // The click goes to the item TextView, not to the row.
        holder.itemView.findViewById<TextView>(R.id.item).performClick()
        assertEquals(6, selected)
    }

    @Test
    fun wishRowReportsItsUserNameAndContent() {
        var clicked: Pair<String, String>? = null
        val adapter = WishAdapter(object : OnItemClickListener {
            override fun onItemClick(key: String, value: String) {
                clicked = key to value
            }
        })
        // Two items, so binding position 1 shows the second one and not the first.
        adapter.items = listOf(WishItem("A", "B"), WishItem("Mei", "good health"))
        val holder = adapter.onCreateViewHolder(parent, 0)
        adapter.onBindViewHolder(holder, 1)

        assertEquals("Mei:good health", holder.itemView.findViewById<TextView>(R.id.titleContentTextView).text.toString())
        // Here the whole row takes the click.
        holder.itemView.performClick()
        // The name arrives as the key and the content as the value.
        assertEquals("Mei" to "good health", clicked)
    }
}
