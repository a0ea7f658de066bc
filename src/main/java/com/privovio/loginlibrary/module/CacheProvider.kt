/*
 * Looks up LoginPreferences from the global Koin context, so Koin must be started before this is
 * invoked.
 */
package com.privovio.loginlibrary.module

import com.privovio.loginlibrary.util.LoginPreferences
import org.koin.core.context.GlobalContext

internal val CacheProvider: () -> LoginPreferences = {
    GlobalContext.get().get<LoginPreferences>()
}
