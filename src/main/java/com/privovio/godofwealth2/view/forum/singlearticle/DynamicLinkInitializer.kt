package com.privovio.godofwealth2.view.forum.singlearticle

import android.net.Uri
import ch.b_2
import ch.d_2

class DynamicLinkInitializer(
    private val linkString: String,
    private val packageName: String
): (b_2.a_2) -> Unit {
    override fun invoke(dynamicLinkBuilder: b_2.a_2) {
        val deepLink = Uri.parse(linkString)
        with(dynamicLinkBuilder) {
            // Uri.parse does not validate, so a malformed linkString is stored as given.
            c.putParcelable("link", deepLink)
            a()
            eh.a_2.a(this, packageName, AndroidParametersInitializer)
            eh.a_2.d(this, IosParametersInitializer)
            val dynamicLinkSocialMetaTagParameters = d_2()
            SocialMetaTagInitializer.invoke(dynamicLinkSocialMetaTagParameters)
            // Social tags are filled into their own builder, then copied into the link's
            // parameters.
            c.putAll(dynamicLinkSocialMetaTagParameters.a)
        }
    }
}
