/*
 * Reacts to tab changes in NotificationActivity by recording the chosen position in the view
 * model, recoloring the tab's custom text view, logging a DonateTab event with the matching
 * sub-tab, and restyling the activity's label. For position 1 it shows or hides the label by
 * account state and resets tipRead to false. For position 0 it refreshes the donate notification
 * list and makes the label clickable only while donateUnread is true. Unselecting a tab restores
 * its text to the unselected color.
 */
package com.privovio.godofwealth2.view.notification

import app.account.AccountState
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.model.userlog.UserLogger
import com.google.android.material.tabs.TabLayout
import app.donate.DonateTab

/**
 * 處理 tab 選到特定tab 處理一些事件
 */
class NotificationTabListener(private val activity: NotificationActivity) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        val viewModel = activity.viewModel
        // A null tab falls back to DEFAULT_TAB_INDEX, so currentTab becomes 0 instead of staying
        // unchanged.
        viewModel.currentTab.value = tab?.position ?: NotificationActivity.DEFAULT_TAB_INDEX
        // Tabs without a custom view, or without textView_vpItem inside it, are skipped silently
        // by the safe calls.
        val targetTextView = tab?.customView?.findViewById<TextView>(R.id.textView_vpItem)
        targetTextView?.setTextColor(Color.rgb(233, 185, 80))

        // 私訊Tab
        if (tab?.position == 1) {
            UserLogger.dispatchEvent(DonateTab().apply { addParamProvider(DonateTab.DonateSubTab.MESSAGE) })
            when (viewModel.forumRepository.accountState) {

                // 登入狀態
                AccountState.LoggedIn -> {
                    activity.binding.label.visibility = View.VISIBLE
                    // tipRead is read here, before it is cleared below, so the color reflects its
                    // state on entry.
                    if (viewModel.tipRead.value == true) {
                        activity.binding.label.setTextColor(Color.rgb(255, 255, 255))
                    } else {
                        activity.binding.label.setTextColor(Color.rgb(244, 220, 167))
                    }
                }

                // 訪客狀態
                AccountState.LoggedOut -> {
                    activity.binding.label.visibility = View.GONE
                }
            }
            // Runs for both account states, so a guest also clears tipRead.
            viewModel.tipRead.value = false
        }

        // 公告Tab
        if (tab?.position == 0) {
            UserLogger.dispatchEvent(DonateTab().apply { addParamProvider(DonateTab.DonateSubTab.ANNOUNCEMENT) })
            viewModel.checkDonateNotificationList()
            if (viewModel.donateUnread.value == true) {
                activity.binding.label.isClickable = true
                activity.binding.label.setTextColor(Color.rgb(255, 255, 255))
            } else {
                activity.binding.label.isClickable = false
                activity.binding.label.setTextColor(Color.rgb(244, 220, 167))
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        val targetTextView = tab?.customView?.findViewById<TextView>(R.id.textView_vpItem)
        targetTextView?.setTextColor(Color.rgb(184, 176, 157))
    }
}
