/*
 * Drives a sign-seeking screen where a throttled tap on the root layout asks the view model to
 * start seeking. A shake detector runs only while the fragment is resumed, and the isSeeking flag
 * gates the back icon, root taps and the ExitGuard check. When the Lottie animation ends, the
 * animation observer is stopped, the view is hidden and a number dialog is built from the last
 * sign result. Tapping the last-poem image opens the classic sign-content dialog. Before either
 * dialog is shown, one already visible under its tag makes the call return.
 */
package com.privovio.godofwealth2.view.worship.seeksign

import com.privovio.godofwealth2.utils.throttleClicks
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.layout.MainScreenBinding
import app.ui.helper.getSensorManager
import analytics2.HowToLightUpNormalEventNames
import com.privovio.godofwealth2.model.ShakeDetector
import com.privovio.godofwealth2.model.animation.AnimationLifecycleEventObserver
import com.privovio.godofwealth2.model.animation.SoundType
import com.privovio.godofwealth2.model.data.seeksign.SeekSignResult
import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.view.almanac.AlmanacFieldObserver
import com.privovio.godofwealth2.view.almanac.AlmanacObserver
import com.privovio.godofwealth2.view.almanac.CallbackDispatcher2
import com.privovio.godofwealth2.view.almanac.ObserverDispatcher2
import com.privovio.godofwealth2.view.almanac.search.DispatchingObserver
import com.privovio.godofwealth2.view.worship.seeksign.classical.SignContentDialogFragment
import com.privovio.godofwealth2.view.worship.seeksign.dialog.SeekSignNumberDialog
import com.jakewharton.rxbinding3.view.clicks
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SeekSignFragment : Fragment(), ExitGuard {

    companion object {
        const val INITIAL_STATE = 0
    }

    val viewModel: SeekSignViewModel by viewModel()

    var binding: MainScreenBinding? = null

    /**
     * Created on the first onResume and then reused; it is started on every resume and stopped on
     * every pause, so shakes are detected only while the screen is resumed.
     */
    private val sensorListener by lazy {
        ShakeDetector().apply {
            shakeThreshold = 17
            onShake = StartSeekSignIfNeededAction(this@SeekSignFragment)
        }
    }

    /**
     * Injected lazily on first access, which happens in onViewCreated, so binding must already be
     * set by then; the observer receives the Lottie view and the Seek sound type.
     */
    private val animationObserver: AnimationLifecycleEventObserver by inject {
        parametersOf(
            binding!!.seekSignLottieView,
            SoundType.Seek
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MainScreenBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycle.addObserver(animationObserver)

        // The back icon finishes the activity only when no seek is running; taps made during a
        // seek are dropped by the filter.
        binding!!.backImageView
            .clicks()
            .filter { viewModel.isSeeking.not() }
            .subscribe { requireActivity().finish() }

        binding!!.rootConstraintLayout.clicks().throttleClicks()
            .subscribe {
                // Starts a seek only if no classic dialog is attached under its tag, even one
                // still being dismissed, and no seek is already running.
                if (childFragmentManager.findFragmentByTag("com.privovio.godofwealth2.view.worship.seeksign.classical.a") == null &&
                    viewModel.isSeeking.not()
                ) {
                    viewModel.startSeekSign()
                }
            }


        val backAnimationListenerAdapter = object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Stopping is launched on the view lifecycle scope, so it is cancelled if the view
                // is destroyed first.
                viewLifecycleOwner.lifecycleScope.launch { animationObserver.stop() }
                binding!!.seekSignLottieView.visibility = View.GONE
                // With no last result the animation is simply hidden and no dialog appears.
                val result: SeekSignResult = viewModel.lastSignResult.value ?: return

                childFragmentManager.findFragmentByTag("b")?.let { fragment ->
                    if (fragment is SeekSignNumberDialog) {
                        // A dialog that is visible and not being removed means a result is already
                        // on screen, so nothing new is shown.
                        if (fragment.dialog?.isShowing == true && !fragment.isRemoving) {
                            return
                        }
                    }
                }

                // The result is passed under the key "result"; showNow commits immediately, so the
                // next lookup of tag "b" already finds this dialog.
                SeekSignNumberDialog::class.java.newInstance().apply {
                    arguments = Bundle().apply { putParcelable("result", result) }
                    buttonCallback = ShowSeekSignResultDialogAction(
                        dialog = this,
                        fragment = this@SeekSignFragment
                    )
                }.showNow(
                    childFragmentManager,
                    "b"
                )
            }

            override fun onAnimationStart(animation: Animator) {
                UserLogger.dispatchEvent(HowToLightUpNormalEventNames(7))
            }
        }

        // Registered on each newly created view's Lottie animation, so every start logs an event
        // and every end runs the dialog logic above.
        binding!!.seekSignLottieView.addAnimatorListener(backAnimationListenerAdapter)

        binding!!.lastPoemSignImageView.clicks().throttleClicks()
            .subscribe {
                showClassicDialog()
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        val sensorManager = requireContext().getSensorManager()
        sensorListener.start(sensorManager)
    }

    override fun onPause() {
        super.onPause()
        sensorListener.stop()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.error.observe(viewLifecycleOwner, DispatchingObserver(this, 16))
        viewModel.loading.observe(viewLifecycleOwner, AlmanacObserver(this, 15))
        viewModel.seekSignResult.observe(viewLifecycleOwner, AlmanacFieldObserver(this, 15))
        viewModel.lastSignResult.observe(viewLifecycleOwner, CallbackDispatcher2(this, 20))
        viewModel.lightUp.observe(viewLifecycleOwner, ObserverDispatcher2(this, 21))
    }

    internal suspend fun playAnimation() {
        animationObserver.play()
    }

    fun showClassicDialog() {
        childFragmentManager.findFragmentByTag("com.privovio.godofwealth2.view.worship.seeksign.classical.a")?.let { fragment ->
            if (fragment is SignContentDialogFragment) {
                if (fragment.dialog?.isShowing == true && !fragment.isRemoving) {
                    return
                }
            }
        }

        // A fresh dialog is wired with cancel, result, explain and share callbacks that each hold
        // this fragment. It is then committed synchronously under the tag that the root-tap check
        // looks for.
        SignContentDialogFragment().apply {
            onCancel = ClassicalDismissAction(
                dialog = this,
                fragment = this@SeekSignFragment
            )
            onResult = SetAuthAction(this@SeekSignFragment)
            onExplain = SetAuthGrantedAction(this@SeekSignFragment)
            onShare = StartSeekSignAfterPromptAction(this@SeekSignFragment)
        }.also { signContentDialogFragment ->
            signContentDialogFragment.showNow(
                childFragmentManager,
                "com.privovio.godofwealth2.view.worship.seeksign.classical.a"
            )
        }
    }

    /**
     * Uses the same isSeeking gate as the back icon; the hosting activity checks it on each back
     * press.
     */
    override fun canExit(): Boolean = viewModel.isSeeking.not()
}
