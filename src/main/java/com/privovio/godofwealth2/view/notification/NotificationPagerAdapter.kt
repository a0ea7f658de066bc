/*
 * Feeds a two-page ViewPager2. Position 0 builds the donate notice page and position 1 the forum
 * notice page. Any other position falls back to the donate page, and each call returns a new
 * fragment with null arguments.
 */
package com.privovio.godofwealth2.view.notification

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.privovio.godofwealth2.view.notification.donatenotice.DonateNoticeFragment
import com.privovio.godofwealth2.view.notification.forumnotice.ForumNoticeFragment

class NotificationPagerAdapter (fm: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fm, lifecycle) {
    override fun getItemCount(): Int {
        // Must match the positions handled in createFragment.
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        val fragment = when (position) {
            0 -> DonateNoticeFragment()
            1 -> ForumNoticeFragment()
            else -> DonateNoticeFragment()
        }
        fragment.arguments = null
        return fragment
    }
}
