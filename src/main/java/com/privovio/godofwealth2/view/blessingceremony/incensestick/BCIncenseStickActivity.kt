/*
 * Runs the incense-stick screen: motion-sensor readings reach swingCallback, which smooths them,
 * moves the star image and counts left-right swings until a series of six completes, then emits a
 * click event and shows the spark animation. The view model drives the rest through LiveData: a
 * non-null burner image switches to the burning state and stops the sensor, a null one resets the
 * screen and starts listening, and a next-time value shows when to burn incense next. Star taps,
 * root taps and swing completion all pass through runIfNoFirstUseDialog, so nothing is emitted
 * while the tutorial dialog is open.
 */
package com.privovio.godofwealth2.view.blessingceremony.incensestick

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import com.privovio.godofwealth2.utils.gone
import com.privovio.godofwealth2.utils.throttleClicks
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import app.model.EarthlyBranch
import com.airbnb.lottie.LottieDrawable
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.model.GlideApp
import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.view.FirstUseDialog
import com.privovio.godofwealth2.view.almanac.ObserverDispatcher2
import com.privovio.godofwealth2.view.worship.incensestick.FeverResultCallback
import com.privovio.godofwealth2.view.worship.incensestick.IncenseStickViewModel
import com.privovio.godofwealth2.view.worship.incensestick.SensorHelper
import com.jakewharton.rxbinding3.view.clicks
import app.layout.LottieViewBinding
import incense.IncenseEventTypes
import io.reactivex.disposables.CompositeDisposable
import logging.AppLogger
import org.koin.androidx.viewmodel.ext.android.viewModel
import analytics2.BuySuccessEventNames
import app.ui.helper.getSensorManager
import java.text.Format
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class BCIncenseStickActivity : AppCompatActivity() {

    lateinit var binding: LottieViewBinding
    val viewModel: IncenseStickViewModel by viewModel()
    private val disposables = CompositeDisposable()

    /**
     * Holds swing-counting state across sensor callbacks for the activity's lifetime, so the
     * reading window and side flags carry over between listening sessions; only the count is reset
     * when a series finishes.
     */
    private val swingCallback = object : FeverResultCallback {
        private var leftSwing = false
        private var rightSwing = false
        private var swingCount = 0

        // Sliding window of the last five raw readings, used to damp sensor jitter.
        private val displacements = ArrayList<Int>()


        override fun onResult(displacement: Int) {
            var tempDisplacement = displacement
            binding.containerLayout.invalidate()
            binding.containerLayout.requestLayout()

            val layoutParams = binding.starImage.layoutParams as RelativeLayout.LayoutParams

            val animationLayoutParams =
                binding.sparkAnimation.layoutParams as ConstraintLayout.LayoutParams

            // Pixels of travel per displacement unit, negated; a 2000 px root gives (3.0).toInt()
            // = 3, so -3, while any root under 667 px truncates to 0 and the star stops moving.
            val buffer = (binding.rootConstraintLayout.height * 0.0015).toInt() * -1
            // Displacement at which the star sits exactly at the bottom of the root layout.
            val center = 122

            when {
                // Until five readings are collected, the raw value is used unsmoothed.
                displacements.size < 5 -> {
                    displacements.add(displacement)
                }
                displacements.size == 5 -> {
                    displacements.removeAt(0)
                    displacements.add(displacement)
                    val newDiff = displacements.toList()
                    // With five entries both indices are 2, so the result is the third-oldest
                    // reading; a window of [10, 40, 70, 90, 100] gives (70 + 70) / 2 = 70.
                    tempDisplacement = (newDiff[(newDiff.size) / 2] + newDiff[(newDiff.size - 1) / 2]) / 2
                }
                else -> {
                    AppLogger.log("displacementListener")
                }
            }

            // Bottom-aligned position plus an offset from the center; a 2000 px root, a 200 px
            // star and a reading of 60 give 1800 + (-3 × -62) = 1986.
            layoutParams.topMargin =
                (binding.rootConstraintLayout.height - binding.starImage.height) + (buffer * (tempDisplacement - center))
            AppLogger.log("params.topMargin = ${layoutParams.topMargin}")
            AppLogger.log("root_constraintLayout.height = ${binding.rootConstraintLayout.height}")
            AppLogger.log("manualCount = $swingCount")
            AppLogger.log("tempDisplacement = $tempDisplacement")

            // Readings below 20 and above 60 mark the two sides of a swing; both must be seen, in
            // either order, before one swing counts.
            if (tempDisplacement < 20) {
                leftSwing = true
            }

            if (tempDisplacement > 60) {
                rightSwing = true
            }

            // The sixth swing only raises the count; the series finishes on the next reading after
            // it, wherever that reading falls.
            if (swingCount < 6) {
                if (leftSwing && rightSwing) {
                    swingCount += 1
                    leftSwing = false
                    rightSwing = false
                }
            } else {

                // Completion emits the same event as tapping the star, carrying the spark's
                // current animating state.
                runIfNoFirstUseDialog {
                    viewModel.emitEvent(IncenseEventTypes.ClickViewEvent(binding.sparkAnimation.isAnimating))
                }

                binding.starImage.visibility = View.INVISIBLE
                binding.sparkAnimation.visibility = View.VISIBLE

                /**
                 * 一次上香
                 */
                swingCount = 0
                // Stopping here means no further swings count until onStart or prepareIncenseStick
                // starts listening again.
                sensorViewModel.stopListening()
            }
        }
    }
    /**
     * Created on first use and wired to swingCallback, so readings from startListening flow into
     * onResult.
     */
    private val sensorViewModel: SensorHelper by lazy {
        SensorHelper().apply {
            listener = swingCallback
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LottieViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The Glide override needs the view's final size, which may still be 0 before layout, so
        // loading is deferred to GodImageLayoutListener.
        if (!ViewCompat.isLaidOut(binding.godImageView) || binding.godImageView.isLayoutRequested) {
            binding.godImageView.addOnLayoutChangeListener(GodImageLayoutListener(this))
        } else {
            GlideApp.with(this).load(R.drawable.god).override(
                binding.godImageView.width,
                binding.godImageView.height
            ).into(binding.godImageView)
        }

        // Leaving is ignored while the spark animation plays, matching onBackPressed.
        val backImageDisposable = binding.backImageView.clicks()
            .filter { !binding.sparkAnimation.isAnimating }
            .subscribe { finish() }

        binding.backButton.setOnClickListener {
            viewModel.emitEvent(IncenseEventTypes.ShowIncenseStickAddIntroduction)
        }

        binding.starImage.setOnClickListener {
            runIfNoFirstUseDialog {
                viewModel.emitEvent(IncenseEventTypes.ClickViewEvent(binding.sparkAnimation.isAnimating))
            }
        }

        // Root taps are throttled, then reported through BurnerStateReporter only when no
        // first-use dialog is open.
        val rootClickDisposable = binding.rootConstraintLayout.clicks().throttleClicks()
            .subscribe { runIfNoFirstUseDialog(BurnerStateReporter(this)) }

        binding.sparkAnimation.addAnimatorListener(IncenseAnimatorListener(this))

        disposables.add(backImageDisposable)
        disposables.add(rootClickDisposable)

        viewModel.needsTutorialData.observe(this) { needsTutorial ->
            if (needsTutorial) {
                FirstUseDialog.showFragment(supportFragmentManager, FirstUseDialog.Type.IncenseStick)
            }
        }

        // Null means nothing is burning, so the screen resets and the sensor starts; a drawable id
        // switches to the burning state.
        viewModel.burnerImageLiveData.observe(this) { burnerImageRes ->
            if (burnerImageRes != null) {
                showBurnerIsBurning(burnerImageRes)
            } else {
                prepareIncenseStick()
            }
        }

        viewModel.loadingStateData.observe(this, ObserverDispatcher2(this, 4))

        viewModel.nextIncenseTimeLiveData.observe(this) { (nextTime, animation) ->
            showNextIncenseStickTime(nextTime, animation)
        }

        viewModel.checkBurnerStatus(shouldFilterZero = true)

        // The same notification check runs in onNewIntent when an existing instance receives the
        // intent.
        if (intent.getBooleanExtra("is_come_from_notification", false)) {
            UserLogger.dispatchEvent(BuySuccessEventNames(6))
        }
    }

    override fun onDestroy() {
        binding.titleText.clearAnimation()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Listening restarts on start unless the burner is burning, and is detached in onStop.
        if (viewModel.burnerImageLiveData.value == null) {
            getSensorManager()
                .also { manager ->
                    sensorViewModel.startListening(manager)
                }
        }
    }

    override fun onStop() {
        super.onStop()
        sensorViewModel.stopListening()
    }

    override fun onBackPressed() {
        if (binding.sparkAnimation.isAnimating) {
            return
        }
        super.onBackPressed()
    }

    /**
     * Re-checks the burner state when the running activity is brought back with a new intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        viewModel.checkBurnerStatus(shouldFilterZero = true)
        if (intent?.getBooleanExtra("is_come_from_notification", false) == true) {
            UserLogger.dispatchEvent(BuySuccessEventNames(6))
        }
    }

    /**
     * Resets the not-burning state and starts the sensor; setImageResource(0) clears the previous
     * badge and the title text is emptied.
     */
    fun prepareIncenseStick() {
        getSensorManager()
            .also { manager ->
                sensorViewModel.startListening(manager)
            }

        binding.flameAnimation.run {
            visibility = View.GONE
            cancelAnimation()
        }
        binding.flameImage.run {
            visibility = View.GONE
            setImageResource(0)
        }
        binding.floorMoneyImageView.visibility = View.GONE
        binding.titleText.run {
            visibility = View.GONE
            text = ""
        }
        binding.noBurningHintTextView.visibility = View.VISIBLE
    }

    /**
     * Looks up the tutorial dialog by its fragment tag and runs block only when none is attached.
     */
    fun runIfNoFirstUseDialog(block: () -> Unit) {
        val dialog = supportFragmentManager.findFragmentByTag("FirstUseDialog")
        if (dialog == null) {
            block()
        }
    }

    /**
     * The flame loops indefinitely, the badge drawable is shown, and the sensor stops so swinging
     * has no effect while incense burns.
     */
    fun showBurnerIsBurning(@DrawableRes badgeImageRes: Int) {
        binding.flameAnimation.run {
            visibility = View.VISIBLE
            playAnimation()
            repeatCount = LottieDrawable.INFINITE
        }

        sensorViewModel.stopListening()

        binding.flameImage.run {
            visibility = View.VISIBLE
            setImageResource(badgeImageRes)
        }

        binding.floorMoneyImageView.visibility = View.VISIBLE
        binding.sparkAnimation.visibility = View.GONE
        binding.noBurningHintTextView.visibility = View.GONE
    }

    /**
     * Hides the star and shows the earthly-branch name for lastTime with that branch's time as
     * HH:mm in the default locale; when animation is true the title fades in from transparent over
     * 2000 ms.
     */
    fun showNextIncenseStickTime(lastTime: Date, animation: Boolean) {
        binding.starImage.gone()
        val dateFormat: Format = SimpleDateFormat("HH:mm", Locale.getDefault())
        val earthlyBranch = EarthlyBranch.Factory.fromDate(lastTime)
        val message = getString(
            R.string.bc_incense_stick_next_time_description_earth,
            earthlyBranch.name,
            dateFormat.format(earthlyBranch.time)
        )
        binding.titleText.run {
            text = message
            visibility = View.VISIBLE
            if (animation) {
                alpha = 0f
                animate().alpha(1f).setDuration(2000).start()
            }
        }
    }
}
