/*
 * Returns true when the name text in mainActivity's binding is not selected.
 */
package com.privovio.godofwealth2.view.main

class NameTextUnselectedCheck(private val mainActivity: MainActivity) : (Unit) -> Boolean {
    override operator fun invoke(unit: Unit): Boolean = !mainActivity.binding.nameText.isSelected
}
