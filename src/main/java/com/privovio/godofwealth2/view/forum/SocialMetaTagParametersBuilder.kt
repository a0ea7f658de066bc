/*
 * Fixed title, description and preview image that Firebase Dynamic Links attach to a shared link
 * for previews on social platforms.
 */
package com.privovio.godofwealth2.view.forum

import android.net.Uri
import com.google.firebase.dynamiclinks.DynamicLink

val SocialMetaTagParametersBuilder: DynamicLink.SocialMetaTagParameters.Builder.() -> Unit = {
    setTitle("迎財神")
    setDescription("迎財神！招財免出門！快來一起在家拜財神～")
    setImageUrl(Uri.parse("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/512.png?alt=media&token=YOUR_DOWNLOAD_TOKEN"))
}
