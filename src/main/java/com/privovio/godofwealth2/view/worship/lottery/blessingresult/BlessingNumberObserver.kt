/*
 * Turns an integer selection into a fragment swap through BlessingResultFragment.replaceFragment.
 * Values 0 to 5 pick that index of numberList, parse it with toInt and pass it to the
 * ModificationFragment factory. The value 100 opens a ModificationFragment made with no argument,
 * and any other value, null included, does nothing.
 */
package com.privovio.godofwealth2.view.worship.lottery.blessingresult

import androidx.lifecycle.Observer
import com.privovio.godofwealth2.view.worship.lottery.modification.ModificationFragment

class BlessingNumberObserver(
    private val fragment: BlessingResultFragment,
    private val numberList: List<String>
) :
    Observer<Int?> {
    /**
     * Each index needs a parseable entry at that position. For example, value 2 with the list
     * ["07","12","33"] opens with 33. A shorter list throws IndexOutOfBoundsException, and
     * non-digit text throws NumberFormatException.
     */
    override fun onChanged(value: Int?) = when (value) {
        0 -> fragment.replaceFragment(
            ModificationFragment.ModificationFragmentFactory.newInstance(
                numberList[0].toInt()
            )
        )
        1 -> fragment.replaceFragment(
            ModificationFragment.ModificationFragmentFactory.newInstance(
                numberList[1].toInt()
            )
        )
        2 -> fragment.replaceFragment(
            ModificationFragment.ModificationFragmentFactory.newInstance(
                numberList[2].toInt()
            )
        )
        3 -> fragment.replaceFragment(
            ModificationFragment.ModificationFragmentFactory.newInstance(
                numberList[3].toInt()
            )
        )
        4 -> fragment.replaceFragment(
            ModificationFragment.ModificationFragmentFactory.newInstance(
                numberList[4].toInt()
            )
        )
        5 -> fragment.replaceFragment(
            ModificationFragment.ModificationFragmentFactory.newInstance(
                numberList[5].toInt()
            )
        )
        100 -> fragment.replaceFragment(ModificationFragment())
        else -> Unit
    }
}
