/*
 * Applied to the iOS parameters builder of share links; it changes no builder setting.
 */
package com.privovio.godofwealth2.view.forum.singlearticle

import com.google.firebase.dynamiclinks.DynamicLink

object IosParametersInitializer : (DynamicLink.IosParameters.Builder) -> Unit {
    override fun invoke(iosParametersBuilder: DynamicLink.IosParameters.Builder) {

    }
}
