/*
 * Success listener for a short dynamic link: passes its shortLink, converted to a string, to
 * linkCall.
 */
package com.privovio.godofwealth2.view.forum.singlearticle

import com.google.firebase.dynamiclinks.ShortDynamicLink

class DynamicLinkStringCallback(private val linkCall: (String) -> Unit):(ShortDynamicLink) -> Unit {
    override fun invoke(dynamicLinkStringBuilder: ShortDynamicLink) {
        val dynamicLinkString = dynamicLinkStringBuilder.shortLink.toString()
        linkCall(dynamicLinkString)
    }
}
