/*
 * Wraps FirebaseAnalytics: UserLogger logs events through analytics and sets user properties
 * through setUserProperty.
 */
package com.privovio.godofwealth2.model.userlog

import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsWrapper(val analytics: FirebaseAnalytics) {
    fun setUserProperty(propertyName: String, value: String) =
        analytics
            .setUserProperty(propertyName, value)
}
