package com.privovio.godofwealth2.view.forum.singlearticle

import com.android.billingclient.api.b1_2

/**
 * On any Unit result, passes the activity's send button to b1_2.m0.
 */
class SendButtonUpdater(private val activity: SingleArticleActivity):
    (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        b1_2.m0(activity.binding.sendButton)
    }
}
