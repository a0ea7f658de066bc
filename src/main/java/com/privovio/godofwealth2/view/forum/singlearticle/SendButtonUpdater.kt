package com.privovio.godofwealth2.view.forum.singlearticle

import com.privovio.godofwealth2.utils.gone
import com.privovio.godofwealth2.utils.visible

/**
 * On any Unit result, shows the activity's send button.
 */
class SendButtonUpdater(private val activity: SingleArticleActivity):
    (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        activity.binding.reset.visible()
    }
}
