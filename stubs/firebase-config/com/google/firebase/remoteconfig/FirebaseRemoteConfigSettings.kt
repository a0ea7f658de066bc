// Stand-in for Firebase Remote Config's settings (firebase-config is not served): the builder the app
// calls. Its fetch interval spaces out fetches from the config server, of which there is none here, so
// nothing keeps it.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor() {
    class Builder {
        fun setMinimumFetchIntervalInSeconds(seconds: Long): Builder = this

        fun build(): FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings()
    }
}
