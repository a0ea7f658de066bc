package com.privovio.loginlibrary.module

import com.android.billingclient.api.b1_2
import com.privovio.loginlibrary.util.LoginPreferences

/**
 * The Koin lookup happens when this is invoked, not when it is defined.
 */
internal val CacheProvider: () -> LoginPreferences = {
    b1_2.y().get<LoginPreferences>()
}
