package androidx.room

import android.view.View
import androidx.work.impl.background.systemalarm.DelayMetCommandHandler
import com.privovio.godofwealth2.view.almanac.AlmanacFragment
import com.privovio.loginlibrary.view.bind.cellphone.input.MemberBindCellphoneInputActivity
import com.privovio.loginlibrary.view.login.LoginFragment
import com.privovio.loginlibrary.view.registery.RegistryCellphoneFragment
import io.grpc.internal.l_2
import io.grpc.internal.q2_2
import sdk.DeferredAction

/**
 * Runs one of several actions chosen by kind. The target must have the type expected for that
 * kind.
 */
class b_2(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> MultiInstanceInvalidationClient.a(target as MultiInstanceInvalidationClient)
            1 -> RoomTrackingLiveData.a(target as RoomTrackingLiveData)
            2 -> DelayMetCommandHandler.a(target as DelayMetCommandHandler)
            3 -> (target as AlmanacFragment).refresh()
            4 -> with(target as MemberBindCellphoneInputActivity) {
                binding.apply {
                    // Gives the selected view and the dropdown the spinner's own width. If nothing
                    // is selected, only the dropdown is resized.
                    regionSpinner.selectedView?.layoutParams?.width =
                        regionSpinner.width
                    regionSpinner.dropDownWidth = regionSpinner.width
                }
            }
            // A null binding makes this a no-op.
            5 -> (target as LoginFragment).binding?.header?.root?.let {
                it.visibility = View.GONE
            }
            6 -> (target as RegistryCellphoneFragment).binding?.header?.root?.let {
                it.visibility = View.GONE
            }
            7 -> DeferredAction.perform(target as DeferredAction)
            else -> with((target as q2_2.c).`this$0`) {
                (b as l_2).a(this.a_2())
            }
        }
    }
}
