package com.privovio.godofwealth2.view.forum.singlearticle

import android.net.Uri
import ch.d_2

object SocialMetaTagInitializer: (d_2) -> Unit {
    override fun invoke(socialMetaTagParametersBuilder: d_2) {
        // Share-preview title, description and image, stored under the Dynamic Links keys st, sd
        // and si.
        socialMetaTagParametersBuilder.apply {
            a.putString("st", "迎財神")
            a.putString("sd", "迎財神！招財免出門！快來一起在家拜財神～")
            a.putParcelable("si", Uri.parse("https://firebasestorage.googleapis.com/v0/b/example-project.appspot.com/o/512.png?alt=media&token=YOUR_DOWNLOAD_TOKEN"))
        }
    }
}
