/*
 * Screen for presenting a flower. onCreate wires listeners and LiveData observers, then logs how
 * the screen was entered: from worship or a broadcast, as a new or a review flower, and from which
 * notification. onResume reloads the remaining days and the state on every resume.
 * showPresentDialog preselects a flower in currentState and opens one dialog under the tag "c".
 * Confirming presents the flower and logs its category; cancelling before any flower exists closes
 * the screen.
 */
package com.privovio.godofwealth2.view.worship.flower

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import analytics.EnterPresentFlowerEvent.FlowerPresentAction
import analytics.EnterPresentFlowerEvent.FlowerPresentOrigin
import analytics.FlowerHintEvent
import analytics.FlowerHintEvent.FlowerHintDay
import analytics.NewPresentFlowerEvent.NewFlowerCategory
import analytics.ReviewPresentFlowerEvent.OldFlowerCategory
import com.privovio.godofwealth2.utils.gone
import com.privovio.godofwealth2.utils.visible
import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.view.almanac.ObserverDispatcher2
import com.privovio.godofwealth2.view.almanac.ObserverDispatcher3
import com.privovio.godofwealth2.view.almanac.search.ClickDispatchListener
import com.privovio.godofwealth2.view.almanac.search.SearchActionListener
import app.layout.ProgressGroupBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class PresentFlowerActivity : AppCompatActivity() {

    val viewModel by viewModel<PresentFlowerViewModel>()

    lateinit var binding: ProgressGroupBinding


    fun showPresentDialog() {
        // Preselects Smoothly when the current flower is Wealth, and Wealth for any other state.
        // For example, Wealth gives Smoothly, while NotPresented or Cause gives Wealth.
        viewModel.currentState = if (viewModel.mutableState.value == FlowerStatus.Wealth) {
            FlowerStatus.Smoothly
        } else {
            FlowerStatus.Wealth
        }

        // Captured when the dialog opens, so the confirm log uses the state as it was at that
        // moment, even after presentFlower runs.
        val isNew = viewModel.state.value == FlowerStatus.NotPresented

        // Returns early so a second dialog is never stacked. Note that currentState has already
        // been overwritten by this point.
        supportFragmentManager.findFragmentByTag("c")?.let {
            if (it is FlowerDialogFragment && it.dialog?.isShowing == true && !it.isRemoving) {
                return
            }
        }
        // Creating the fragment by reflection needs a public no-argument constructor. isNew
        // reaches the dialog as "is_new".
        val dialogFragment = FlowerDialogFragment::class.java.newInstance().apply {
            arguments = bundleOf("is_new" to isNew)
        }
        // Logs by currentState, which option clicks inside the dialog may have changed from the
        // preselected value.
        dialogFragment.onConfirm = {
            viewModel.presentFlower()
            when (viewModel.currentState) {
                FlowerStatus.Wealth -> {
                    if (isNew) {
                        UserLogger.logPresentNewFlower(NewFlowerCategory.WEALTH)
                    } else {
                        UserLogger.logPresentReviewFlower(OldFlowerCategory.WEALTH)
                    }
                }
                FlowerStatus.Smoothly -> {
                    if (isNew) {
                        UserLogger.logPresentNewFlower(NewFlowerCategory.SMOOTHLY)
                    } else {
                        UserLogger.logPresentReviewFlower(OldFlowerCategory.SMOOTHLY)
                    }
                }
                FlowerStatus.Cause -> {
                    if (isNew) {
                        UserLogger.logPresentNewFlower(NewFlowerCategory.CAUSE)
                    } else {
                        UserLogger.logPresentReviewFlower(OldFlowerCategory.CAUSE)
                    }
                }
                FlowerStatus.NotPresented -> {

                }
            }
        }
        // Closes the screen only if the user backs out before any flower has been presented.
        dialogFragment.onCancel = {
            if (viewModel.state.value == FlowerStatus.NotPresented) {
                finish()
            }
        }
        // showNow commits immediately, so the tag lookup above finds this dialog on the next call.
        dialogFragment.showNow(supportFragmentManager, "c")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProgressGroupBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        binding.hasFlowerPresentingGroup.gone()
        binding.actionButton.setOnClickListener(ClickDispatchListener(this, 6))
        binding.imageView.setOnClickListener(SearchActionListener(this, 6))
        viewModel.state.observe(this, ObserverDispatcher2(this, 18))
        viewModel.rank.observe(this, ObserverDispatcher3(this, 20))
        // Read before onResume calls fetchState, so it reflects whatever state the view model
        // holds at creation.
        val isNew = viewModel.state.value == FlowerStatus.NotPresented
        // Missing extras or a missing key both count as false.
        val isComeFromWorship = intent?.extras?.getBoolean("is_come_from_worship", false) ?: false
        // The origin is WORSHIP only when the extra is true and BROADCAST otherwise; isNew chooses
        // NEW or REVIEW.
        if (isNew){
            if (isComeFromWorship){
                UserLogger.logEnterPresentFlower(FlowerPresentOrigin.WORSHIP, FlowerPresentAction.NEW)
            }else{
                UserLogger.logEnterPresentFlower(FlowerPresentOrigin.BROADCAST, FlowerPresentAction.NEW)
            }
        }else{
            if (isComeFromWorship){
                UserLogger.logEnterPresentFlower(FlowerPresentOrigin.WORSHIP, FlowerPresentAction.REVIEW)
            }else{
                UserLogger.logEnterPresentFlower(FlowerPresentOrigin.BROADCAST, FlowerPresentAction.REVIEW)
            }
        }

        // 第二天通知
        val isFromPresentFlowerHintEvent = intent?.extras?.getBoolean("is_come_from_present_flower_hint_notification", false) ?: false
        // 凋零通知
        val isComeFromFlowerWither = intent?.extras?.getBoolean("is_come_from_flower_wither_notification", false) ?: false
        // The two flags are independent. If both are true, two events are sent: SECOND_DAY first,
        // then THIRD_DAY.
        if (isFromPresentFlowerHintEvent) {
            UserLogger.dispatchEvent(FlowerHintEvent().also {
                it.setDay(FlowerHintDay.SECOND_DAY)
            })
        }
        if (isComeFromFlowerWither) {
            UserLogger.dispatchEvent(FlowerHintEvent().also {
                it.setDay(FlowerHintDay.THIRD_DAY)
            })
        }
    }
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the displayed days and state refresh each time the screen
        // returns to the front.
        viewModel.fetchRemainingDays()
        viewModel.fetchState()
    }
}
