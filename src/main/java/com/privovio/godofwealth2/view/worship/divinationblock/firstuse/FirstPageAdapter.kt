/*
 * Supplies the dialog's pager with two fixed pages, building the first or second page fragment by
 * position and rejecting any other index.
 */
package com.privovio.godofwealth2.view.worship.divinationblock.firstuse

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

internal class FirstPageAdapter(fragment: FirstUseDialogFragment) : FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment =
            when (position) {
                0 -> FirstPageFragment()
                1 -> SecondPageFragment()
                else -> throw IllegalArgumentException("尚未指定Fragment")
            }

    /**
     * Must match the branches in createFragment; a larger count without a new branch reaches the
     * exception.
     */
    override fun getItemCount(): Int = 2

}
