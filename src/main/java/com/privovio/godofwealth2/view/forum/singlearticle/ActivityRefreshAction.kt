/*
 * Invoked with Unit, hides the keyboard of the held single-article activity.
 */
package com.privovio.godofwealth2.view.forum.singlearticle

class ActivityRefreshAction(private val activity: SingleArticleActivity):
    (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        SingleArticleActivity.hideKeyboard(activity)
    }
}
