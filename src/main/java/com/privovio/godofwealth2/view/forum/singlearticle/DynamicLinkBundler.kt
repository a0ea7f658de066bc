package com.privovio.godofwealth2.view.forum.singlearticle

import com.google.firebase.dynamiclinks.DynamicLink

/**
 * Hands the built link to the short-link builder as its long link.
 */
class DynamicLinkBundler(private val dynamicLink: DynamicLink) :
    Function1<DynamicLink.Builder, kotlin.Unit> {
    override fun invoke(builder: DynamicLink.Builder) {
        builder.setLongLink(dynamicLink.uri)
    }
}
