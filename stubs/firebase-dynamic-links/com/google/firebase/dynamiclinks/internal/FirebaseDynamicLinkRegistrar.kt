// Part of the Firebase Dynamic Links stand-in (see FirebaseDynamicLinks.kt): the one member of the
// library's component registrar that the app calls, handing out the links instance.
package com.google.firebase.dynamiclinks.internal

import com.google.firebase.components.ComponentContainer
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks

object FirebaseDynamicLinkRegistrar {
    fun a(container: ComponentContainer): FirebaseDynamicLinks = FirebaseDynamicLinks.getInstance()
}
