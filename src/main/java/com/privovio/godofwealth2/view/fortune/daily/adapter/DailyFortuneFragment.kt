/*
 * Shows one day's fortune page, built from a status code, a fortune entity and daily quotations
 * that newInstance passes as arguments. onCreateView inflates the layout and attaches the score
 * animator. onViewCreated wires one shared click listener, a scroll listener and observers on the
 * view model. onResume then reads the arguments, pushes them into the view model's live data and
 * starts two coroutines. The observers are registered before onResume runs, because the fragment
 * lifecycle calls these methods in that order.
 */
package com.privovio.godofwealth2.view.fortune.daily.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import com.privovio.godofwealth2.model.persistence.FortuneEntity
import com.privovio.godofwealth2.repository.god.remote.api.fortune.DailyQuotations
import com.privovio.godofwealth2.utils.calculateScoreAdjustment
import com.privovio.godofwealth2.view.almanac.CallbackDispatcher2
import com.privovio.godofwealth2.view.almanac.ObserverDispatcher2
import com.privovio.godofwealth2.view.almanac.ObserverDispatcher3
import com.privovio.godofwealth2.view.almanac.SwitchClickListener
import com.privovio.godofwealth2.view.almanac.SwitchObserver
import com.privovio.godofwealth2.view.almanac.SwitchingChangeObserver
import com.privovio.godofwealth2.view.worship.seeksign.explain.OverallFortuneScoreAnimator
import app.layout.ScrollPagerBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class DailyFortuneFragment : Fragment() {

  private var _binding: ScrollPagerBinding? = null
  /**
   * Throws if read before onCreateView or after onDestroy clears the backing field.
   */
  val binding: ScrollPagerBinding get() = _binding!!

  val viewModel: FortuneContentViewModel by viewModel()
  val scoreAnimator = OverallFortuneScoreAnimator()
  val scoreLabels =
    mapOf(1 to "小心為上", 2 to "狀態不佳", 3 to "表現平平", 4 to "有好兆頭", 5 to "福星高照")
  val clickListener = SwitchClickListener(this, 4)

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    _binding = ScrollPagerBinding.inflate(inflater, container, false)
    // This runs on each view creation and ties the animator to the fragment lifecycle rather than
    // the view's.
    lifecycle.addObserver(scoreAnimator)
    return binding.root
  }

  override fun onDestroy() {
    super.onDestroy()
    _binding = null
  }

  override fun onResume() {
    super.onResume()

    viewModel.viewModelScope.launch { viewModel.updateAuthInfo() }

    // getInt yields 0 for a missing key, so only absent arguments throw here, while the two
    // parcelable reads below throw in either case.
    val status = (arguments?.getInt(DAY_TYPE) ?: throw IllegalArgumentException("請使用createBundle()"))
    val fortune =
      (arguments?.getParcelable<FortuneEntity>(FORTUNE_DATA)
        ?: throw IllegalArgumentException("請使用createBundle()"))
    val quotations =
      (arguments?.getParcelable<DailyQuotations>(FORTUNE_DAILY_QUOTATIONS)
        ?: throw IllegalArgumentException("請使用createBundle()"))

    viewModel.run {
      // Derived from the fortune's three star ratings.
      pageIndexLiveData.value =
        calculateScoreAdjustment(fortune.moneyStar, fortune.workStar, fortune.loveStar)
      statusLiveData.value = status
      fortuneLiveData.value = fortune
      quotationsLiveData.value = quotations
      // Started only after the four values above are assigned.
      viewModel.viewModelScope.launch { viewModel.setValue() }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.run {
      // The same listener instance serves all six info icons and texts.
      chartItem.infoIcon.setOnClickListener(clickListener)
      summaryItem.infoIcon.setOnClickListener(clickListener)

      headerItem.infoIcon.setOnClickListener(clickListener)
      chartItem.infoText.setOnClickListener(clickListener)
      summaryItem.infoText.setOnClickListener(clickListener)
      headerItem.infoText.setOnClickListener(clickListener)

      scrollView.setOnScrollChangeListener(
        BottomReachedListener(this@DailyFortuneFragment)
      )
    }

    viewModel.run {

      // Bound to viewLifecycleOwner, so these observers stop when the view is destroyed.
      pageIndex.observe(viewLifecycleOwner, CallbackDispatcher2(this@DailyFortuneFragment, 6))
      fortune.observe(viewLifecycleOwner, ObserverDispatcher2(this@DailyFortuneFragment, 6))
      quotations.observe(viewLifecycleOwner, ObserverDispatcher3(this@DailyFortuneFragment, 9))
      auth.observe(viewLifecycleOwner, SwitchObserver(this@DailyFortuneFragment, 5))
      state.observe(viewLifecycleOwner, SwitchingChangeObserver(this@DailyFortuneFragment, 4))
    }
  }

  companion object {

    private const val DAY_TYPE = "day_type"
    private const val FORTUNE_DATA = "fortuneData"
    private const val FORTUNE_DAILY_QUOTATIONS = "fortuneDailyQuotations"

    /**
     * This is the only path that fills the three argument keys, so a fragment created any other
     * way fails in onResume.
     */
    fun newInstance(
      status: Int,
      fortuneEntity: FortuneEntity,
      dailyQuotations: DailyQuotations,
    ): Fragment {

      val bundle =
        bundleOf(
          DAY_TYPE to status,
          FORTUNE_DATA to fortuneEntity,
          FORTUNE_DAILY_QUOTATIONS to dailyQuotations,
        )

      // Reflective no-argument construction, equivalent to calling the constructor directly.
      val fragment: Fragment = DailyFortuneFragment::class.java.newInstance()
      fragment.arguments = bundle

      return fragment
    }
  }
}
