/*
 * One observer class serves two LiveData streams, and the constructor's type picks which. With
 * type 0, each value is read as a Boolean that shows or hides the notification tip image. With any
 * other type, it is read as a tutorial step. Any fragment in the looked-up container of the parent
 * fragment manager is removed in its own transaction. Then a message fragment built for the step
 * goes to the owner's replaceFragment; a null or unlisted step only clears it.
 */
package com.privovio.godofwealth2.view.fortune.daily

import android.view.View
import androidx.lifecycle.Observer
import com.privovio.godofwealth2.view.fortune.tutorial.FortuneTutorialFragment
import com.privovio.godofwealth2.view.fortune.tutorial.FortuneTutorialViewModel.TutorialStep

/**
 * type 0          =   Notification onChanged (Boolean)
 * any other type  =   Tutorial onChanged TutorialStep
 */
class DailyFortuneObserver(
        private val owner: DailyFortuneFragment,
        private val type: Int
) : Observer<Any> {

    override fun onChanged(db: Any) {
        when (type) {
            0 -> {
                val bool = db as Boolean
                owner.binding!!.messageNotificationTipImageView.visibility = if (bool) View.VISIBLE else View.GONE
            }
            else -> {
                // The nullable cast lets a null step through, and the else branch then does
                // nothing.
                val step = db as TutorialStep?
                // 先移除tutorial
                owner.parentFragmentManager.beginTransaction().run {
                    val tutorialFragment = owner.parentFragmentManager.findFragmentById(2131362558)
                    // Commit runs only when a fragment was found, so an empty container leaves the
                    // started transaction unused.
                    if (tutorialFragment != null) {
                        remove(tutorialFragment)
                        commit()
                    }
                }
                when (step) {
                    TutorialStep.STEP1 -> {
                        FortuneTutorialFragment.Messages.newInstance(2131558584).let {
                            owner.replaceFragment(it)
                        }
                    }
                    TutorialStep.STEP2 -> {
                        FortuneTutorialFragment.Messages.newInstance(2131558585).let {
                            owner.replaceFragment(it)
                        }
                    }
                    TutorialStep.STEP3 -> {
                        FortuneTutorialFragment.Messages.newInstance(2131558586).let {
                            owner.replaceFragment(it)
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }
}
