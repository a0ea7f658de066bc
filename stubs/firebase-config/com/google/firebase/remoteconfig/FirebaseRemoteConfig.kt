// Stand-in for Firebase Remote Config (firebase-config is not served): the members the app calls.
// There is no config server, so a fetch brings no values, activating changes nothing, and a key
// without a value reads as its in-app default, or as Firebase's empty default.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {
    private val active = mutableMapOf<String, String>()
    private val defaults = mutableMapOf<String, String>()
    private var settings = FirebaseRemoteConfigSettings.Builder().build()

    fun getString(key: String): String = active[key] ?: defaults[key] ?: ""

    /** The in-app defaults, read where no fetched value is active. */
    fun setDefaultsAsync(values: Map<String, Any>): Task<Void?> {
        values.forEach { (key, value) -> defaults[key] = value.toString() }
        return Tasks.forResult(null)
    }

    fun fetch(minimumFetchIntervalInSeconds: Long): Task<Void?> = Tasks.forResult(null)

    /** True when fetched values replaced the active ones; with no server there never are any. */
    fun activate(): Task<Boolean> = Tasks.forResult(false)

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
