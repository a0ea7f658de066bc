/*
 * Returns true when the value text in mainActivity's binding is not selected.
 */
package com.privovio.godofwealth2.view.main

class ValueTextUnselectedCheck(private val mainActivity: MainActivity) : (Unit) -> Boolean {
    override operator fun invoke(unit: Unit): Boolean = !mainActivity.binding.valueText.isSelected
}
