/*
 * Fills the social preview of a share link with a fixed title, description and image. Nothing
 * depends on the shared post, so every link previews the same way.
 */
package com.privovio.godofwealth2.view.forum.singlearticle

import android.net.Uri
import com.google.firebase.dynamiclinks.DynamicLink

object SocialMetaTagInitializer: (DynamicLink.SocialMetaTagParameters.Builder) -> Unit {
    override fun invoke(socialMetaTagParametersBuilder: DynamicLink.SocialMetaTagParameters.Builder) {
        socialMetaTagParametersBuilder.apply {
            setTitle("迎財神")
            setDescription("迎財神！招財免出門！快來一起在家拜財神～")
            setImageUrl(Uri.parse("https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/512.png?alt=media&token=YOUR_DOWNLOAD_TOKEN"))
        }
    }
}
