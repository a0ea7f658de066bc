/*
 * Click handler that ignores its Unit argument and calls openSettings with null.
 */
package com.privovio.godofwealth2.view.worship

class ResetStateAction(private val fragment: WorshipFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) = with(fragment) { openSettings(null) }
}
