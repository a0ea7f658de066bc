package app.cache

/**
 * In-memory values kept for the API calls of this run, such as the session key.
 */
class ApiCache {
    val cache: MutableMap<String, Any?> = mutableMapOf()

    fun saveSessionKey(sessionKey: String) {
        cache["session_key"] = sessionKey
    }
}
