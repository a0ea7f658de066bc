/*
 * Feeds ViewPager2 two forum pages: position 0 is EntireForumFragment and position 1 is
 * PersonalForumFragment.
 */
package com.privovio.godofwealth2.view.forum

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.privovio.godofwealth2.view.forum.entireforum.EntireForumFragment
import com.privovio.godofwealth2.view.forum.personalforum.PersonalForumFragment

class ForumPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount() = 2

    override fun createFragment(position: Int): Fragment {
        // getItemCount is 2, so the fallback to EntireForumFragment runs only if some other
        // position is requested.
        return when (position) {
            // Each call creates a new fragment by reflection, which needs a public no-argument
            // constructor, and sets no arguments.
            0 -> EntireForumFragment::class.java.newInstance().apply { arguments = null }
            1 -> PersonalForumFragment::class.java.newInstance().apply { arguments = null }
            else -> EntireForumFragment::class.java.newInstance().apply { arguments = null }
        }
    }
}
