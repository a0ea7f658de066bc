package auth

import app.cache.ApiCache
import app.storage.CookieStore
import login.AppUtils

class SessionStore(
    val memoryCache: ApiCache,
    val preferences: CookieStore
) {

    /**
     * The memory value wins over the stored one. Returns an empty string when neither holds a key.
     */
    fun loadSessionKey(): String {
        val memoryKey = memoryCache.cache["session_key"] as String? ?: ""
        val storeKey = preferences.preferences.getString("session_key", "") ?: ""

        // Falls back to the stored key and puts it back into memory
        return if (memoryKey.isEmpty()) {
            if (storeKey.isEmpty()) storeKey
            else storeKey.apply { memoryCache.saveSessionKey(storeKey) }
        } else memoryKey
    }

    /**
     * Keeps the key in memory and in the stored cookies, as the cookie interceptor does.
     */
    fun saveSessionKey(sessionKey: String) {
        memoryCache.saveSessionKey(sessionKey)
        AppUtils.putStringPref(preferences.preferences, "session_key", sessionKey)
    }
}
