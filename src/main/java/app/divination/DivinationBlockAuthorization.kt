/*
 * Holds the hint free-trial flag, the divination-block permission and the remaining count.
 */
package app.divination

data class DivinationBlockAuthorization(
    val hasHintFreeTrial: Boolean,
    val canDivinationBlock: Boolean,
    val remainCount: Int
)
