/*
 * Returns true when the avatar image in mainActivity's binding is not selected.
 */
package com.privovio.godofwealth2.view.main

class AvatarImageUnselectedCheck(private val mainActivity: MainActivity) : (Unit) -> Boolean {
    override operator fun invoke(unit: Unit): Boolean = !mainActivity.binding.avatarImage.isSelected
}
