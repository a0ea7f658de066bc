/*
 * Runs a seek-sign screen: a shake or a tap on the root layout asks the view model to start a
 * seek, but only when no seek is running and no child fragment with the classical tag is attached.
 * View-model LiveData is observed from onActivityCreated, and the injected animation observer
 * follows the view lifecycle. When the Lottie animation ends, the fragment hides it and shows a
 * SeekSignNumberDialog for the last sign result. The binding exists from onCreateView to
 * onDestroyView, shake detection runs from onResume to onPause, and click subscriptions are
 * disposed in onDestroy.
 */
package com.privovio.godofwealth2.view.blessingceremony.seeksign

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.privovio.godofwealth2.utils.throttleClicks
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import app.ui.helper.getSensorManager
import com.privovio.godofwealth2.model.ShakeDetector
import com.privovio.godofwealth2.model.animation.AnimationLifecycleEventObserver
import com.privovio.godofwealth2.model.animation.SoundType
import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.view.almanac.ObserverDispatcher3
import com.privovio.godofwealth2.view.almanac.SwitchingChangeObserver
import com.privovio.godofwealth2.view.almanac.AlmanacChangeObserver
import com.privovio.godofwealth2.view.almanac.SwitchObserver
import com.privovio.godofwealth2.view.worship.seeksign.ExitGuard
import com.privovio.godofwealth2.view.worship.seeksign.SeekSignViewModel
import com.privovio.godofwealth2.view.worship.seeksign.dialog.SeekSignNumberDialog
import analytics2.HowToLightUpNormalEventNames
import app.layout.MainScreenBinding

import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.android.ext.android.get
import app.account.UserPreferences
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class BCSeekSignFragment : Fragment(), ExitGuard {
  companion object;

  /**
   * Leaving is refused while the view model reports a seek in progress, which is the same test the
   * back-button filter applies.
   */
  override fun canExit(): Boolean {
    return !viewModel.isSeeking
  }

  /**
   * 添加viewmodel
   */
  val viewModel: SeekSignViewModel by viewModel()

  /**
   * Holds the back and root-tap subscriptions made in onViewCreated and is disposed in onDestroy.
   */
  private val disposables: CompositeDisposable = CompositeDisposable()
  /**
   * Set in onCreateView and nulled in onDestroyView, so each binding!! below must run between
   * those two callbacks.
   */
  var binding: MainScreenBinding? = null

  /**
   * 搖晃時觸發求籤
   */
  private val sensorHelper: ShakeDetector by lazy {
    // Created on first access in onResume; onShake goes through ShowClassicDialogAction, which
    // repeats the tap handler's guard.
    ShakeDetector().apply {
      shakeThreshold = 17
      onShake = ShowClassicDialogAction(this@BCSeekSignFragment)
    }
  }

  /**
   * 注入動畫觀察者,並帶入動畫元件及音效參數
   */
  private val animationObserver: AnimationLifecycleEventObserver by inject(
      parameters = SeekSignViewsParameters()
  )

  /**
   * The injection is lazy, so this runs only when animationObserver is first read in
   * onViewCreated, after onCreateView has set binding. It passes the Lottie view and
   * SoundType.Seek as constructor parameters.
   */
  private inner class SeekSignViewsParameters : () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
      return parametersOf(
          binding!!.seekSignLottieView,
          SoundType.Seek
      )
    }
  }

  /**
   * 初始化後
   */
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // Each observer is bound to viewLifecycleOwner, so it detaches when the view is destroyed.
    viewModel.error.observe(
        viewLifecycleOwner,
        ObserverDispatcher3(this, 5)
    )
    viewModel.loading.observe(
        viewLifecycleOwner,
        SwitchObserver(this, 1)
    )
    viewModel.lastSignResult.observe(
        viewLifecycleOwner,
        SwitchingChangeObserver(this, 2)
    )
    viewModel.lightUp.observe(
        viewLifecycleOwner,
        AlmanacChangeObserver(this, 2)
    )
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only request code 883 is handled: whatever resultCode arrives, the host activity is given
    // result 886 and then finished.
    if (requestCode == 883) {
      activity?.setResult(886)
      activity?.finish()
    }
  }

  /**
   * view初始化
   */
  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    binding = MainScreenBinding.inflate(inflater, container)
    return binding!!.root
  }

  /**
   * fragment沒用時
   */
  override fun onDestroy() {
    super.onDestroy()
    disposables.dispose()
  }

  /**
   * view的引用
   */
  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  override fun onPause() {
    super.onPause()
    // Pairs with start in onResume, so shakes are detected only while the fragment is resumed.
    sensorHelper.stop()
  }

  /**
   * fragment重新顯示
   */
  override fun onResume() {
    super.onResume()
    sensorHelper.start(requireContext().getSensorManager())

    //重新顯示時更新登入狀態
    viewModel.authEvent.value = get<UserPreferences>().isLoggedIn
  }

  /**
   * 初始化後
   */
  override fun onViewCreated(
      view: View,
      savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    //把animationObserver設定為生命週期的隨動
    viewLifecycleOwner.lifecycle.addObserver(animationObserver)
    //設定不需要顯示的img元件的消失
    binding!!.lastPoemSignImageView.visibility = View.GONE
    //創建返回鍵觸發
    val clickToExitObservable = binding!!.backImageView
        .clicks()
        .filter {
          // Back taps made during a seek are dropped here, so they never reach the finish below.
          !viewModel.isSeeking
        }
    val exitSubscription = clickToExitObservable
        .subscribe {
          // Result 884 is set before finish so that the caller receives it.
          activity?.setResult(884)
          activity?.finish()
        }
    //創建content的點擊觸發
    val clickToSeekSignObservable = binding!!.rootConstraintLayout
        .clicks()
        .throttleClicks()
    val seekSignSubscription = clickToSeekSignObservable
        .subscribe {
          // A new action is built for each tap; it runs only when the guard below passes.
          val action = RestartSeekSignAction(this)
          //古典籤視窗未顯示且未在求籤時才開始求籤
          if (childFragmentManager.findFragmentByTag("com.privovio.godofwealth2.view.worship.seeksign.classical.a") == null &&
              !viewModel.isSeeking
          ) {
            action()
          }
        }
    // Both subscriptions go into one composite so that the single dispose in onDestroy ends them
    // together.
    disposables.add(exitSubscription)
    disposables.add(seekSignSubscription)
    //動畫完成之後的一些行為會在這裡處理
    binding!!.seekSignLottieView.addAnimatorListener(object : AnimatorListenerAdapter() {
      /**
       * 動畫完成時
       */
      override fun onAnimationEnd(animation: Animator) {
        //提示啟始動畫完成
        viewLifecycleOwner.lifecycleScope.launch { animationObserver.stop() }
        //隱藏動畫
        binding!!.seekSignLottieView.visibility = View.GONE
        //要顯示的結果
        val result = viewModel.lastSignResult.value ?: return
        //結果視窗已顯示時不重複顯示
        val tag = "b"
        // The lookup uses the same tag that showNow registers below.
        val existing = childFragmentManager.findFragmentByTag(tag)
        // Only a SeekSignNumberDialog whose dialog is showing and that is not being removed blocks
        // a new one; a dismissed or departing instance under tag "b" does not.
        if (existing is SeekSignNumberDialog && existing.dialog?.isShowing == true && !existing.isRemoving) return
        val args = bundleOf(
            "result" to result
        )
        // The result goes into arguments under the key "result", while the button callback is set
        // directly on the instance.
        SeekSignNumberDialog::class.java.newInstance().also { fragment ->
          fragment.arguments = args
          fragment.buttonCallback = SeekSignResultAction(fragment, this@BCSeekSignFragment)
          // showNow commits synchronously, so the next animation end finds this dialog under tag
          // "b" at once.
          fragment.showNow(
              childFragmentManager,
              tag
          )
        }
      }

      override fun onAnimationStart(animation: Animator) {
        // The analytics event is sent when the animation starts, before any result dialog appears.
        UserLogger.dispatchEvent(HowToLightUpNormalEventNames(7))
      }
    })
  }
}
