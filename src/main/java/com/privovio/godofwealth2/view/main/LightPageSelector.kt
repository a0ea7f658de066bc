/*
 * Callable that switches the main screen to the Light page; the argument is ignored.
 */
package com.privovio.godofwealth2.view.main

import com.privovio.godofwealth2.view.main.data.Page

class LightPageSelector(private val mainActivity: MainActivity) : (Unit) -> Unit {
    override operator fun invoke(unit: Unit) {
        mainActivity.mainViewModel.selectPage(Page.Light)
    }
}
