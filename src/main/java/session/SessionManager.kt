package session

import app.account.UserPreferences

/**
 * The signed-in session: the member id of the account that the preferences hold.
 */
class SessionManager(private val preferences: UserPreferences) {
    fun currentSession(): Session = Session(preferences.memberId2)

    class Session(val memberId: String)
}
