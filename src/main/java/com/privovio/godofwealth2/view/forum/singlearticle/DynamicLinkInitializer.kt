/*
 * Configures a Firebase dynamic link builder for sharing: the deep link parsed from linkString, a
 * fixed domain prefix, Android and iOS parameters keyed by packageName, and constant social
 * preview tags.
 */
package com.privovio.godofwealth2.view.forum.singlearticle

import android.net.Uri
import com.google.firebase.dynamiclinks.DynamicLink

class DynamicLinkInitializer(
    private val linkString: String,
    private val packageName: String
): (DynamicLink.Builder) -> Unit {
    override fun invoke(dynamicLinkBuilder: DynamicLink.Builder) {
        val deepLink = Uri.parse(linkString)
        with(dynamicLinkBuilder) {
            setLink(deepLink)
            setDomainUriPrefix("https://share.app.example")
            // Both platform builders get packageName as their id, and their initializers change
            // nothing else.
            setAndroidParameters(DynamicLink.AndroidParameters.Builder(packageName).apply(AndroidParametersInitializer).build())
            setIosParameters(DynamicLink.IosParameters.Builder(packageName).apply(IosParametersInitializer).build())
            val dynamicLinkSocialMetaTagParameters = DynamicLink.SocialMetaTagParameters.Builder()
            SocialMetaTagInitializer.invoke(dynamicLinkSocialMetaTagParameters)
            // Social tags are filled into their own builder, then set on the link.
            setSocialMetaTagParameters(dynamicLinkSocialMetaTagParameters.build())
        }
    }
}
