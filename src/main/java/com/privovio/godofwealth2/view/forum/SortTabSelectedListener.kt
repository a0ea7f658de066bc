/*
 * Restyles the custom label of the forum's tabs and logs tab switches. Selecting a tab sets its
 * label to the selected color and dispatches a WishSwitchEvent. Unselecting restores the other
 * color. Reselecting does nothing and logs nothing.
 */
package com.privovio.godofwealth2.view.forum

import android.graphics.Color
import android.widget.TextView
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.model.userlog.UserLogger
import com.google.android.material.tabs.TabLayout
import app.forum.event.WishSwitchEvent

class SortTabSelectedListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.customView?.findViewById<TextView>(R.id.textView_vpItem)?.apply {
            this.setTextColor(Color.rgb(0xba, 0x27, 0x0a))
        }
        // Position 1 logs MINE, while every other position, and a null tab, logs ALL.
        if (tab?.position == 1) {
            val event = WishSwitchEvent()
            event.addParamProvider(WishSwitchEvent.WishPage.MINE)
            UserLogger.dispatchEvent(event)
        } else {
            val event = WishSwitchEvent()
            event.addParamProvider(WishSwitchEvent.WishPage.ALL)
            UserLogger.dispatchEvent(event)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab?.customView?.findViewById<TextView>(R.id.textView_vpItem)?.apply {
            this.setTextColor(Color.rgb(0xb8, 0xb0, 0x9d))
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
