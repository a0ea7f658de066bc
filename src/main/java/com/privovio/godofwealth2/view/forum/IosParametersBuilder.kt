/*
 * Empty Firebase Dynamic Link iOS parameter block that sets no builder values.
 */
package com.privovio.godofwealth2.view.forum

import com.google.firebase.dynamiclinks.DynamicLink

val IosParametersBuilder: DynamicLink.IosParameters.Builder.() -> Unit = {}
