package com.privovio.godofwealth2.view.forum.singlearticle

import dynamiclinks.DynamicLinkInfo

/**
 * Any reader of these parameters must use the same "dynamicLink" key.
 */
class DynamicLinkBundler(private val dynamicLink: DynamicLinkInfo) :
    Function1<DynamicLinkInfo.Builder, kotlin.Unit> {
    // Stores the link's uri in the short-link builder's parameters.
    override fun invoke(builder: DynamicLinkInfo.Builder) {
        builder.parameters.putParcelable("dynamicLink", dynamicLink.uri)
    }
}
