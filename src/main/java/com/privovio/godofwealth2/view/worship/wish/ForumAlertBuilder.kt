package com.privovio.godofwealth2.view.worship.wish

import com.privovio.godofwealth2.R

class ForumAlertBuilder(private val activity: WishActivity) : (tn.a_2) -> Unit {

    override fun invoke(builder: tn.a_2) {
        with(builder) {
            e(activity.getString(R.string.not_now)) {
                activity.viewModel.writeVotive()
            }

            // Both choices write the votive, but only this one also returns result 1077 and closes
            // the screen.
            c(activity.getString(R.string.go_to_forum)) {
                activity.viewModel.writeVotive()
                activity.setResult(1077)
                activity.finish()
            }
        }
    }

}
