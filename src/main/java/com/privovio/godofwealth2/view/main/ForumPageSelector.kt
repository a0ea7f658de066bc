/*
 * Callable that switches the main screen to the Forum page; the argument is ignored.
 */
package com.privovio.godofwealth2.view.main

import com.privovio.godofwealth2.view.main.data.Page

class ForumPageSelector(private val mainActivity: MainActivity) : (Unit) -> Unit {
    override operator fun invoke(unit: Unit) {
        mainActivity.mainViewModel.selectPage(Page.Forum)
    }
}
