/*
 * Two login states, each a singleton object, so callers can test them by identity.
 */
package app.account

sealed class AccountState {
    object LoggedOut : AccountState()
    object LoggedIn : AccountState()
}
