package com.privovio.godofwealth2.view.forum.singlearticle

import ch.c

/**
 * Does nothing, so the iOS builder keeps the values it already holds.
 */
object IosParametersInitializer : (c) -> Unit {
    override fun invoke(iosParametersBuilder: c) {

    }
}
