/*
 * Supplies the two pages of the fortune pager, each a DailyFortuneFragment built from one half of
 * the given FortuneData.
 */
package com.privovio.godofwealth2.view.fortune.daily.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.fortune.model.FortuneData

class FortunePagerAdapter(
    fragment: Fragment,
    private val fortuneData: FortuneData
) : FragmentStateAdapter(fragment) {

    /**
     * Fixed at two, so createFragment is asked only for position 0 (today, status 0) and position
     * 1, which falls to the else branch and gets tomorrow's entity and quotations with status 1.
     */
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment =
        when (position) {
            //今日運勢
            0 -> {
                DailyFortuneFragment.newInstance(
                    status = 0,
                    fortuneEntity = fortuneData.todayFortuneEntity,
                    dailyQuotations = fortuneData.todayDailyQuotations
                )
            }
            else -> {
                DailyFortuneFragment.newInstance(
                    status = 1,
                    fortuneEntity = fortuneData.tomorrowFortuneEntity,
                    dailyQuotations = fortuneData.tomorrowDailyQuotations
                )
            }
        }
}
