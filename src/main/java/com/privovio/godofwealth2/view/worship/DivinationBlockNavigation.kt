/*
 * Click handler that logs an analytics event through UserLogger, then starts
 * DivinationBlockActivity from the fragment's host activity; the argument is ignored, and
 * requireActivity throws if the fragment is detached.
 */
package com.privovio.godofwealth2.view.worship

import analytics2.ShareEventNames
import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.view.worship.divinationblock.DivinationBlockActivity
import org.jetbrains.anko.startActivity

/**
 * 啟動擲筊頁
 */
class DivinationBlockNavigation(private val fragment: WorshipFragment) : (Any?) -> Unit {
    override fun invoke(unit: Any?) = with(fragment) {
        UserLogger.dispatchEvent(ShareEventNames(5))
        requireActivity().startActivity<DivinationBlockActivity>()
    }
}
