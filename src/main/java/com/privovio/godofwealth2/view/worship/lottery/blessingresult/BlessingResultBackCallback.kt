package com.privovio.godofwealth2.view.worship.lottery.blessingresult

import androidx.activity.OnBackPressedCallback

/**
 * 處理 back press 的 callback，結束所在的 Activity
 * @param owner 所屬的 BlessingResultFragment
 */
class BlessingResultBackCallback(private val owner: BlessingResultFragment) : OnBackPressedCallback(true) {
    /**
     * The callback is created enabled, so back always finishes the host Activity; nothing happens
     * once the fragment is detached.
     */
    override fun handleOnBackPressed() {
        owner.activity?.finish()
    }
}
