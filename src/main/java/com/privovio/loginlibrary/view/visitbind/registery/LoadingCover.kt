package com.privovio.loginlibrary.view.visitbind.registery

import android.view.View

/**
 * The loading include covers the whole page while a request runs: shown, it also takes the taps.
 */
fun View.showLoadingWithFullScreenCover() {
    isClickable = true
    visibility = View.VISIBLE
}

fun View.hideLoadingWithFullScreenCover() {
    visibility = View.GONE
}
