/*
 * Returns true when the caption text in mainActivity's binding is not selected.
 */
package com.privovio.godofwealth2.view.main

class CaptionTextUnselectedCheck(private val mainActivity: MainActivity) : (Unit) -> Boolean {
    override operator fun invoke(unit: Unit): Boolean = !mainActivity.binding.captionText.isSelected
}
