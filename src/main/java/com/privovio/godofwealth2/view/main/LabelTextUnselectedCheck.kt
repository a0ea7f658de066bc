/*
 * Returns true when the label text in mainActivity's binding is not selected.
 */
package com.privovio.godofwealth2.view.main

class LabelTextUnselectedCheck(private val mainActivity: MainActivity) : (Unit) -> Boolean {
    override operator fun invoke(unit: Unit): Boolean = !mainActivity.binding.labelText.isSelected
}
