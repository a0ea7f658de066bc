/*
 * Marks a launch as first or second, each case a single shared object compared by identity.
 */
package state

sealed class LaunchState {
    object LaunchStateFirst : LaunchState()
    object LaunchStateSecond : LaunchState()
}
