package com.privovio.godofwealth2.view.forum.singlearticle

import ch.a_2

/**
 * Does nothing, so the Android builder keeps the values it already holds.
 */
object AndroidParametersInitializer : (a_2) -> Unit {
    override fun invoke(androidParametersBuilder: a_2) {

    }
}
