/*
 * Applied to the Android parameters builder of share links; it changes no builder setting.
 */
package com.privovio.godofwealth2.view.forum.singlearticle

import com.google.firebase.dynamiclinks.DynamicLink

object AndroidParametersInitializer : (DynamicLink.AndroidParameters.Builder) -> Unit {
    override fun invoke(androidParametersBuilder: DynamicLink.AndroidParameters.Builder) {

    }
}
