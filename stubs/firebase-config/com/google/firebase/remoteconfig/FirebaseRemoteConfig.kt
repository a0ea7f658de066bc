// Stand-in for Firebase Remote Config (firebase-config is not served): the members the app calls.
// There is no config server: a fetch brings the values of [published] (empty unless a test's own
// call fills it), activate() makes the fetched values the active ones, and a key without a value
// reads as Firebase's empty default.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {
    private val active = mutableMapOf<String, String>()
    private var fetched: Map<String, String>? = null

    /** What the config server would hand out: only a test's own call fills it. */
    val published = mutableMapOf<String, String>()

    fun getString(key: String): String = active[key] ?: ""

    fun fetch(minimumFetchIntervalInSeconds: Long): Task<Void?> {
        fetched = published.toMap()
        return Tasks.forResult(null)
    }

    /** True when fetched values replaced the active ones. */
    fun activate(): Task<Boolean> {
        val values = fetched ?: return Tasks.forResult(false)
        fetched = null
        val changed = values != active
        active.clear()
        active.putAll(values)
        return Tasks.forResult(changed)
    }

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> = Tasks.forResult(null)

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
