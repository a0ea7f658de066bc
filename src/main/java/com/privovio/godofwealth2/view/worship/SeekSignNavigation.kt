/*
 * Click handler that logs an analytics event through UserLogger, then starts SeekSignActivity from
 * the fragment's host activity with no result expected; the Unit argument is ignored.
 */
package com.privovio.godofwealth2.view.worship

import analytics2.BuyClickEventNames
import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.view.worship.seeksign.SeekSignActivity
import org.jetbrains.anko.startActivity

/**
 * 啟動求籤頁
 */
class SeekSignNavigation(private val fragment: WorshipFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) = with(fragment) {
        UserLogger.dispatchEvent(
            BuyClickEventNames(7)
        )

        requireActivity().startActivity<SeekSignActivity>()
    }
}
