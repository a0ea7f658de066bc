/*
 * Runs small view adjustments on screen classes, chosen by kind; only kinds 4, 5 and 6 have an
 * effect and any other kind does nothing.
 */
package androidx.room

import android.view.View
import com.privovio.godofwealth2.view.almanac.AlmanacFragment
import com.privovio.loginlibrary.view.bind.cellphone.input.MemberBindCellphoneInputActivity
import com.privovio.loginlibrary.view.login.LoginFragment
import com.privovio.loginlibrary.view.registery.RegistryCellphoneFragment

class b_2(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
/* Kept from the first commit, not compiled: a call that this tree doesn't have.
            3 -> (target as AlmanacFragment).refresh()
*/
            4 -> with(target as MemberBindCellphoneInputActivity) {
                // The selected view and the dropdown both take the spinner's current width. When
                // no view is selected, only the dropdown width changes.
                binding.apply {
                    regionSpinner.selectedView?.layoutParams?.width =
                        regionSpinner.width
                    regionSpinner.dropDownWidth = regionSpinner.width
                }
            }
            // If the binding or the included layout is null, nothing is hidden and no error is
            // raised.
            5 -> (target as LoginFragment).binding?.customTopLayoutInclude?.root?.let {
                it.visibility = View.GONE
            }
            6 -> (target as RegistryCellphoneFragment).binding?.headerInclude?.root?.let {
                it.visibility = View.GONE
            }
        }
    }
}
