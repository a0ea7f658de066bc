/*
 * Click handler taking Unit that logs an analytics event, then starts LotteryActivity from the
 * host activity without expecting a result; requireActivity throws if the fragment is detached.
 */
package com.privovio.godofwealth2.view.worship

import analytics2.HowToLightUpNormalEventNames
import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.view.worship.lottery.LotteryActivity
import org.jetbrains.anko.startActivity

/**
 * 啟動抽籤頁
 */
class LotteryNavigation(private val fragment: WorshipFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) = with(fragment) {
        UserLogger.dispatchEvent(HowToLightUpNormalEventNames(4))
        requireActivity().startActivity<LotteryActivity>()
    }
}
