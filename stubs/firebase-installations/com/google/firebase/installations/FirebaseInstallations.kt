// Stand-in for Firebase Installations (firebase-installations is not served; its interface, in
// firebase-installations-interop, is): the installation id and auth token that Crashlytics, Sessions
// and Messaging ask the Firebase components for. There is no installations server: the id is made
// here once and kept in the app's preferences, and each token is made here with an hour's life.
package com.google.firebase.installations

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.components.Dependency
import com.google.firebase.installations.internal.FidListener
import com.google.firebase.installations.internal.FidListenerHandle
import java.util.UUID
import java.util.concurrent.TimeUnit

class FirebaseInstallations(context: Context) : FirebaseInstallationsApi {
    private val preferences = context.getSharedPreferences("firebase_installations", Context.MODE_PRIVATE)
    private var token: InstallationTokenResult? = null

    private val id: String
        get() = preferences.getString(KEY_ID, null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString(KEY_ID, it).apply() }

    override fun getId(): Task<String> = Tasks.forResult(id)

    override fun getToken(forceRefresh: Boolean): Task<InstallationTokenResult> {
        val now = System.currentTimeMillis()
        val current = token?.takeUnless { forceRefresh || it.tokenCreationTimestamp + TimeUnit.SECONDS.toMillis(it.tokenExpirationTimestamp) <= now }
        return Tasks.forResult(current ?: InstallationTokenResult.builder().setToken(UUID.randomUUID().toString())
            .setTokenCreationTimestamp(now).setTokenExpirationTimestamp(TimeUnit.HOURS.toSeconds(1)).build().also { token = it })
    }

    override fun delete(): Task<Void> {
        preferences.edit().remove(KEY_ID).apply()
        token = null
        return Tasks.forResult(null)
    }

    override fun registerFidListener(listener: FidListener): FidListenerHandle = FidListenerHandle { }

    private companion object {
        const val KEY_ID = "id"
    }
}

/** Gives the Firebase components the one [FirebaseInstallations] (named in the manifest's component list). */
class FirebaseInstallationsRegistrar : ComponentRegistrar {
    override fun getComponents(): List<Component<*>> = listOf(
        Component.builder(FirebaseInstallationsApi::class.java)
            .add(Dependency.required(Context::class.java))
            .factory { FirebaseInstallations(it.get(Context::class.java)) }
            .build()
    )
}
