// Stand-in for Firebase Authentication (firebase-auth is not served; a sign-in service is not
// rebuilt): the members the app calls. Anonymous sign-in makes a user with a new random uid in this
// process, and that user's id token is its uid.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseAuth private constructor() {

    @Volatile
    var currentUser: FirebaseUser? = null
        private set

    fun signInAnonymously(): Task<AuthResult> {
        if (currentUser == null) currentUser = FirebaseUser(UUID.randomUUID().toString())
        return Tasks.forResult(AuthResult())
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}

class AuthResult internal constructor()

class FirebaseUser internal constructor(val uid: String) {

    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> = Tasks.forResult(GetTokenResult(uid))
}

class GetTokenResult internal constructor(val token: String?)
