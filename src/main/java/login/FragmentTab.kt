/*
 * Pairs a Fragment with the tag string it is known by.
 */
package login

import androidx.fragment.app.Fragment

interface FragmentTab {
    val fragment: Fragment
    val tag: String
}
