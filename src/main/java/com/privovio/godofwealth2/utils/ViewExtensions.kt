package com.privovio.godofwealth2.utils

import android.view.View
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * Lets the first click of a burst through and drops the ones that follow within half a second.
 */
fun <T> Observable<T>.throttleClicks(): Observable<T> = throttleFirst(500, TimeUnit.MILLISECONDS)

/**
 * The same throttle for clicks observed through RxJava 3.
 */
fun <T : Any> io.reactivex.rxjava3.core.Observable<T>.throttleClicks(): io.reactivex.rxjava3.core.Observable<T> =
    throttleFirst(500, TimeUnit.MILLISECONDS)

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}
