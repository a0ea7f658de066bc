/*
 * Access states: a free trial or donation with a remaining count, or Expired, which carries no
 * count.
 */
package subscription

sealed class AccessState {
    data class FreeTrial(val remainCount: Int): AccessState()
    data class Donate(val remainCount: Int): AccessState()
    object Expired: AccessState()
}
