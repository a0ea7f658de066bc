package com.privovio.godofwealth2.view.forum.singlearticle

import ch.g_2

/**
 * Turns the finished builder into a String and hands it to linkCall.
 */
class DynamicLinkStringCallback(private val linkCall: (String) -> Unit):(g_2) -> Unit {
    override fun invoke(dynamicLinkStringBuilder: g_2) {
        val dynamicLinkString = dynamicLinkStringBuilder.R().toString()
        linkCall(dynamicLinkString)
    }
}
