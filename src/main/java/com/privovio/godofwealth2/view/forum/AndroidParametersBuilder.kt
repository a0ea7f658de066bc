/*
 * Empty Firebase Dynamic Link Android parameter block that sets no builder values.
 */
package com.privovio.godofwealth2.view.forum

import com.google.firebase.dynamiclinks.DynamicLink

val AndroidParametersBuilder: DynamicLink.AndroidParameters.Builder.() -> Unit = {}
