/*
 * Drives the incense-stick screen: it renders view-model states and events, and turns phone motion
 * into a swing gesture. Accelerometer readings flow from SensorHelper into SensorCallback, which
 * moves the star image and counts low-to-high swings. After enough swings it hides the star, shows
 * the spark animation, emits a ClickViewEvent and stops the sensor. The sensor starts in onStart
 * unless the burner image has a value, and again when the time-passed state resets the screen; it
 * stops in onStop, when the swing count fires and when the burning state arrives. Spark playback
 * blocks system back and the back-arrow image, and the Rx click subscriptions share one
 * CompositeDisposable cleared in onDestroy.
 */
package com.privovio.godofwealth2.view.worship.incensestick

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import com.privovio.godofwealth2.utils.throttleClicks
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnLayout
import analytics2.BuySuccessEventNames
import app.model.EarthlyBranch
import com.privovio.godofwealth2.utils.gone
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.model.GlideApp
import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.view.BaseActivity
import com.privovio.godofwealth2.view.FirstUseDialog
import com.privovio.godofwealth2.view.almanac.CallbackDispatcher2
import com.privovio.godofwealth2.view.almanac.search.ActionClickListener
import com.jakewharton.rxbinding3.view.clicks
import app.layout.LottieViewBinding
import incense.IncenseEventTypes
import io.reactivex.disposables.CompositeDisposable
import logging.AppLogger
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.helper.getSensorManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class IncenseStickActivity: BaseActivity(R.layout.activity_worship) {

    val viewModel: IncenseStickViewModel by viewModel()
    /**
     * Holds the three click subscriptions made in onCreate; they are disposed together in
     * onDestroy.
     */
    private val disposables = CompositeDisposable()

    lateinit var binding: LottieViewBinding
    private val sensorCallback = SensorCallback()
    /**
     * Created on first use so that sensorCallback is bound as its listener. The same instance is
     * started and stopped across lifecycle and state changes, and its own guard keeps a second
     * start from registering twice.
     */
    private val sensorHelper by lazy {
        SensorHelper().apply {
            listener = sensorCallback
        }
    }

    companion object {
        private const val INITIAL_VALUE = 0
    }

    /**
     * Receives each accelerometer reading as an integer and keeps the swing-detection state across
     * readings for as long as the activity lives.
     */
    inner class SensorCallback : FeverResultCallback {
        /**
         * A swing is counted once a reading below 20 and a reading above 60 have both been seen,
         * in either order; both flags then clear for the next swing.
         */
        private var wentLow = false
        private var wentHigh = false
        /**
         * Swings counted so far; set back to INITIAL_VALUE when the trigger fires.
         */
        private var manualCount = 0

        private val displacements = mutableListOf<Int>()

        override fun onResult(displacement: Int) {
            binding.containerLayout.let {
                it.invalidate()
                it.requestLayout()
            }

            val layoutParams = binding.starImage.layoutParams as RelativeLayout.LayoutParams
            val sparkAnimationLayoutParams = binding.sparkAnimation.layoutParams as ConstraintLayout.LayoutParams
            // Negative pixels per reading unit, scaled with screen height: a 2000 px root gives
            // (3.0).toInt() * -1 = -3, so higher readings move the star up. Roots shorter than 667
            // px give 0, and the star then stays put.
            val ratioFactor = (binding.rootConstraintLayout.height * 0.0015).toInt() * -1

            // 計算平均值 START
            val movingAverageWindowSize = 5
            var tempDisplacement = displacement
            // Until the list holds five readings, the raw value is used. After that the oldest
            // reading is dropped and the value used is the median of the last five readings.
            if (displacements.size < movingAverageWindowSize) {
                displacements.add(displacement)
            } else if (displacements.size == movingAverageWindowSize) {
                displacements.removeAt(0)
                displacements.add(displacement)
                val tempList = displacements.sorted()
                // With five items both indexes are 2, so sorted [10, 40, 55, 70, 90] gives (55 +
                // 55) / 2 = 55.
                tempDisplacement = (tempList[tempList.size / 2] + tempList[(tempList.size - 1) / 2]) / 2
            } else {
                AppLogger.debug("displacementListener")
            }
            // 計算平均值 END

            layoutParams.topMargin = (binding.rootConstraintLayout.height - binding.starImage.height +
                ((tempDisplacement - 122) * ratioFactor))


            // The margin set above puts the star's bottom at the root's bottom for a reading of
            // 122. With a 2000 px root, a 200 px star and a factor of -3, a reading of 100 gives
            // 2000 - 200 + (-22 * -3) = 1866.
            AppLogger.debug("params.topMargin = ${layoutParams.topMargin}")
            AppLogger.debug("root_constraintLayout.height = ${binding.rootConstraintLayout.height}")
            AppLogger.debug("manualCount = $manualCount")
            AppLogger.debug("tempDisplacement = $tempDisplacement")


            if (tempDisplacement < 20) { wentLow = true }
            if (tempDisplacement > 60) { wentHigh = true }

            // Checked before the count is bumped, so the trigger fires on the first reading after
            // the sixth swing. The event carries whether the spark was already playing and is
            // skipped while the first-use dialog is up, but the star still swaps for the spark and
            // the sensor still stops.
            if (manualCount >= 6) {
                runIfNoFirstUseDialog {
                    viewModel.emitEvent(IncenseEventTypes.ClickViewEvent(binding.sparkAnimation.isAnimating))
                }
                binding.starImage.visibility = View.INVISIBLE
                binding.sparkAnimation.visibility = View.VISIBLE
                manualCount = INITIAL_VALUE
                sensorHelper.stopListening()
            } else {
                if (wentLow && wentHigh) {
                    manualCount += 1
                    wentLow = false
                    wentHigh = false
                }
            }
        }
    }

    /**
     * Runs action only when no fragment tagged FirstUseDialog is attached; otherwise the action is
     * dropped, not deferred. The tag matches the one used when the dialog is shown in onCreate.
     */
    fun runIfNoFirstUseDialog(action: () -> Unit) {
        if (supportFragmentManager.findFragmentByTag("FirstUseDialog") == null) {
            action()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = LottieViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The layout's autoPlay is the ceremony's, whose swings only show the spark; here the lit stick plays it
        // (CallbackDispatcher2 17), so the spark shown by the star or the swings is not running before the stick is lit.
        binding.sparkAnimation.pauseAnimation()

        // Waits for layout so the view's width and height are known, letting Glide load the
        // background at exactly that size.
        binding.godImageView.doOnLayout {
            GlideApp.with(this)
                .load(R.drawable.worship_bg)
                .override(binding.godImageView.width, binding.godImageView.height)
                .into(binding.godImageView)
        }

        // Back-arrow taps are ignored while the spark plays, matching onBackPressed.
        val backImageDisposable = binding.backImageView
            .clicks()
            .filter { !binding.sparkAnimation.isAnimating }
            .subscribe { finish() }

        val backButtonDisposable = binding.backButton
            .clicks()
            .throttleClicks()
            .subscribe { finish() }

        binding.starImage.setOnClickListener {
            runIfNoFirstUseDialog {
                viewModel.checkBurnerAndUpdate()
            }
        }
        // the star lights a stick
        binding.starImage.setOnClickListener(ActionClickListener(this, 8))

        // Taps anywhere on the root ask the view model to re-check the burner, without the true
        // flag used at start and on a new intent.
        val rootDisposable = binding.rootConstraintLayout
            .clicks()
            .throttleClicks()
            .subscribe { viewModel.checkBurnerAndUpdate() }

        // When the spark animation ends, the end callback is handed to a new
        // DialogAnimationListener bound to this activity; the other callbacks do nothing.
        binding.sparkAnimation.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {}

            override fun onAnimationEnd(p0: Animator) {
                DialogAnimationListener(this@IncenseStickActivity).onAnimationEnd(p0)
            }

            override fun onAnimationCancel(p0: Animator) {}

            override fun onAnimationRepeat(p0: Animator) {}
        })

        disposables.add(backImageDisposable)
        disposables.add(backButtonDisposable)
        disposables.add(rootDisposable)

        // 開始監聽狀態
        viewModel.states.observe(this) { handleStates(it) }
        // 開始監聽事件
        viewModel.events.observe(this) { handleEvents(it) }
        // a stick lit (spark and flame) or burning after the spark (flame, next time, the fever dialog)
        viewModel.loadingStateData.observe(this, CallbackDispatcher2(this, 17))
        // Shows the first-use dialog only when the flag is true and no dialog with that tag is
        // attached, so repeated true values do not stack dialogs.
        viewModel.firstUse.observe(this) { isFirstUse ->
            if (isFirstUse) {
                runIfNoFirstUseDialog {
                    FirstUseDialog.newInstance().show(supportFragmentManager, "FirstUseDialog")
                }
            }
        }

        // Check burner
        viewModel.checkBurnerAndUpdate(true)

        // Logs the event only when the launching intent carries the notification flag set to true;
        // a missing extra counts as false.
        if (intent.getBooleanExtra("is_come_from_notification", false)) {
            UserLogger.dispatchEvent(BuySuccessEventNames(6))
        }
    }

    /**
     * Re-checks the burner when the running activity receives a new intent, and logs the same
     * notification event when that intent carries the flag.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        viewModel.checkBurnerAndUpdate(true)

        if (intent?.getBooleanExtra("is_come_from_notification", false) == true) {
            UserLogger.dispatchEvent(BuySuccessEventNames(6))
        }
    }

    override fun onResume() {
        super.onResume()
        // The label follows the page_tag extra of the activity's current intent; a missing extra
        // or an unknown tag falls back to the home label.
        binding.backButton.text = when (intent.extras?.getString("page_tag")) {
            "TaskBoardActivity" -> getString(R.string.task_board)
            "b" -> getString(R.string.another_temple)
            else -> getString(R.string.back_to_home)
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop so the sensor is unregistered while the screen is hidden. It is not
        // started again while the burner is burning. startListening does nothing if already
        // registered.
        if (viewModel.burnerImageLiveData.value == null) {
            getSensorManager().let { sensorHelper.startListening(it) }
        }
    }

    override fun onStop() {
        super.onStop()
        sensorHelper.stopListening()
    }

    override fun onDestroy() {
        // Stops the title fade and drops the click subscriptions before the base teardown.
        binding.titleText.clearAnimation()
        disposables.dispose()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // System back does nothing while the spark animation plays.
        if (binding.sparkAnimation.isAnimating) return
        super.onBackPressed()
    }

    /**
     * Handles the time-passed state. It restarts the sensor, clears the flame, floor money and
     * title, shows the no-burning hint and hides the back button.
     */
    private fun prepareIncenseStick() {
        getSensorManager().let { sensorManager -> sensorHelper.startListening(sensorManager) }

        binding.flameAnimation.run {
            visibility = View.GONE
            cancelAnimation()
        }

        binding.flameImage.run {
            visibility = View.GONE
            // Resource 0 leaves the flame image empty.
            setImageResource(INITIAL_VALUE)
        }

        binding.floorMoneyImageView.visibility = View.GONE

        binding.titleText.run {
            visibility = View.GONE
            text = ""
        }

        binding.noBurningHintTextView.visibility = View.VISIBLE
        binding.backButton.visibility = View.GONE
    }

    /**
     * Hides the star and shows the next burning time as the title. The time comes from the
     * EarthlyBranch value for startDate, not from startDate itself, and is formatted as HH:mm in
     * the device locale.
     */
    fun showNextIncenseStickTime(startDate: Date, animate: Boolean) {
        binding.starImage.gone()

        val format = SimpleDateFormat("HH:mm", Locale.getDefault())
        val month = EarthlyBranch.fromDate(startDate)
        val string = getString(R.string.the_stars, month.name, format.format(month.time))

        binding.titleText.run {
            text = string
            visibility = View.VISIBLE

            // When animate is set, the title fades from transparent to opaque over 2000 ms.
            if (animate) {
                alpha = 0f
                animate()
                    .alpha(1.0f)
                    .setDuration(2000)
                    .start()
            }
        }
    }

    /**
     * Handles the burning state: the flame loops forever and the sensor stops, so swinging has no
     * effect. The spark and the no-burning hint give way to the flame image, floor money and back
     * button.
     */
    fun showBurnerIsBurning(@DrawableRes flameImageSource: Int) {
        binding.flameAnimation.run {
            visibility = View.VISIBLE
            playAnimation()
            repeatCount = ValueAnimator.INFINITE
        }

        sensorHelper.stopListening()

        binding.flameImage.run {
            visibility = View.VISIBLE
            setImageResource(flameImageSource)
        }

        binding.floorMoneyImageView.visibility = View.VISIBLE
        binding.sparkAnimation.visibility = View.GONE

        binding.noBurningHintTextView.visibility = View.GONE
        binding.backButton.visibility = View.VISIBLE
    }

    /**
     * Maps each view state to a screen update; the ready state changes nothing.
     */
    private fun handleStates(state: IncenseStickViewStates) {
        when (state) {
            is IncenseStickViewStates.IncenseStickTimePassed -> prepareIncenseStick()
            is IncenseStickViewStates.IncenseStickNoFuel -> showNextIncenseStickTime(state.nextBurningTime, state.animate)
            is IncenseStickViewStates.IncenseStickIsBurning -> showBurnerIsBurning(state.flameImageSources)
            is IncenseStickViewStates.IncenseStickIsReady -> Unit
        }
    }

    /**
     * Only toast events are shown here; every other event is ignored.
     */
    private fun handleEvents(event: IncenseStickViewEvents) {
        when (event) {
            is IncenseStickViewEvents.ShowToast -> Toast.makeText(applicationContext, event.messageRes, Toast.LENGTH_SHORT).show()
            else -> Unit
        }
    }
}
