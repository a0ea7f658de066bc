/*
 * Runs the daily fortune screen: a profile header, today and tomorrow tabs over a pager, a loading
 * overlay, error toasts and a tutorial highlight. onResume writes profile fields into the fortune
 * view model's states, and observers registered in onViewCreated copy those states into the bound
 * views, so the header refreshes on every resume. The main and tutorial view models come from
 * sharedViewModel and are shared with the host activity, while dailyViewModel is scoped to this
 * fragment. Click subscriptions sit in one CompositeDisposable, which is cleared with the view and
 * disposed with the fragment.
 */
package com.privovio.godofwealth2.view.fortune.daily

import analytics.AnalyticsEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.utils.throttleClicks
import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.view.fortune.tutorial.FortuneTutorialViewModel
import com.privovio.godofwealth2.view.almanac.search.DispatchingObserver
import com.privovio.godofwealth2.view.main.MainViewModel
import com.privovio.godofwealth2.view.notification.NotificationActivity
import com.privovio.godofwealth2.view.setting.root.SettingRootActivity
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding3.view.clicks
import app.layout.DailyFortuneBinding
import io.reactivex.disposables.CompositeDisposable
import org.jetbrains.anko.alert
import org.jetbrains.anko.startActivityForResult
import org.jetbrains.anko.toast
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import period.DayType
import shortcut.EntryPoint
import analytics2.LogoutSuccessEventNames
import java.util.concurrent.TimeUnit

class DailyFortuneFragment : Fragment(R.layout.daily_fortune) {
    companion object {
        /**
         * Paired with REFRESH_UNIT, this gives a period of 6 × HOURS, which is six hours.
         */
        const val REFRESH_INTERVAL = 6L
        val REFRESH_UNIT: TimeUnit = TimeUnit.HOURS
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; every binding!! below assumes the view exists
     * when it runs.
     */
    var binding: DailyFortuneBinding? = null

    /**
     * Activity-scoped, so the notification dot and the not-opened flag reflect state shared across
     * the host's screens.
     */
    private val mainViewModel: MainViewModel by sharedViewModel()

    val dailyViewModel: FortuneDailyViewModel by viewModel()

    val tutorialViewModel: FortuneTutorialViewModel by sharedViewModel()

    private val disposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflater's attach flag is false because the fragment manager attaches the returned
        // root itself.
        val binding = DailyFortuneBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() leaves the composite usable for the next view built after a back-stack return.
        // dispose() in onDestroy makes it reject any later add.
        disposables.clear()
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onResume() {
        super.onResume()

        dailyViewModel.apply {
            // Assigning here, not in onViewCreated, re-pushes the profile each time the fragment
            // resumes. The observers then reload the header.
            titleState.value = userProfile.headImage
            val fortuneName = userProfile.fortuneName
            subtitleState.value = fortuneName
            val birthday = birthdayParser.parseBirthday(userProfile.fortuneBirthday)
            // Parsed parts 1990, 5 and 3 give the text "生日：1990年5月3日".
            contentState.value =
                "生日：${birthday.year}年${birthday.month}月${birthday.day}日"
            adviceState.value =
                "生肖：${userProfile.fortuneZodiac}"
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 用戶個人頭像
        val headClickDisposable = binding!!.headImageView.clicks().throttleClicks().subscribe {
            UserLogger.logShortcut(EntryPoint.ACCOUNT)
            val intent = SettingRootActivity.Launcher.createIntent(requireContext(), null)
            // The request goes through the activity, so result code 107 reaches the activity, not
            // this fragment. If the fragment is detached, the tap does nothing.
            activity?.startActivityForResult(intent, 107)
        }
        // 捐助圖示
        val donateClickDisposable = binding!!.donateImageView.clicks().throttleClicks().subscribe {
            UserLogger.logEmpty()
            // requireActivity throws when detached. Result code 102 also returns to the activity.
            requireActivity().startActivityForResult<NotificationActivity>(102)
        }
        // tab 切換
        binding!!.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                binding!!.viewPager.setCurrentItem(tab.position)
                // Position 0 maps to TODAY, and every other position maps to TOMORROW.
                val dayType = if (tab.position == 0) DayType.TODAY else DayType.TOMORROW
                val event: AnalyticsEvent = LogoutSuccessEventNames(2)
                // The day type is attached as a parameter provider before dispatch, so every tab
                // switch logs which day was chosen.
                event.addParamProvider(dayType)
                UserLogger.dispatchEvent(event)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
            override fun onTabReselected(tab: TabLayout.Tab?) = Unit
        })
        // Registered so onDestroyView clears both click streams.
        disposables.add(donateClickDisposable)
        disposables.add(headClickDisposable)

        // Labels handed to FortuneDataObserver, in the same today-then-tomorrow order the tab
        // listener uses for positions.
        val days = mutableListOf("今日", "明日")

        mainViewModel.notificationTipLiveData.observe(viewLifecycleOwner, { visible ->
            // 小紅點通知
            binding!!.messageNotificationTipImageView.visibility = if (visible) {
                View.VISIBLE
            } else {
                // INVISIBLE keeps the dot's layout space, so the surrounding views don't shift
                // when it toggles.
                View.INVISIBLE
            }
        })
        mainViewModel.fortuneNotOpenedTodayLiveData.observe(viewLifecycleOwner, { isLoading ->
            if (isLoading) {
                // This observer only ever shows the overlay. Hiding it is left to the
                // isLoadingState observer below.
                binding!!.loadingFrameLayout.visibility = View.VISIBLE
            }
        })
        dailyViewModel.isLoadingState.observe(viewLifecycleOwner, { isLoading ->
            binding!!.loadingFrameLayout.visibility = if (isLoading) {
                View.VISIBLE
            } else {
                // GONE drops the overlay from the layout entirely.
                View.GONE
            }
        })

        dailyViewModel.titleState.observe(viewLifecycleOwner, {
            // Glide.with(this) ties the image request to this fragment's lifecycle.
            Glide.with(this)
                .load(it)
                .into(binding!!.headImageView)
        })
        dailyViewModel.subtitleState.observe(viewLifecycleOwner, {
            binding!!.diamondTextView.text = it
        })
        dailyViewModel.contentState.observe(viewLifecycleOwner, {
            binding!!.descriptionTextView.text = it
        })
        dailyViewModel.adviceState.observe(viewLifecycleOwner, {
            binding!!.adviceTextView.text = it
        })

        // Each result rebuilds the pages, stores the widget's score and schedules its worker.
        dailyViewModel.fortuneResultState.observe(viewLifecycleOwner, FortuneDataObserver(this, days))

        // A null message becomes an empty-string toast.
        dailyViewModel.errorMessageState.observe(viewLifecycleOwner, { message ->
            // 錯誤訊息
            requireContext().toast(message.orEmpty())
        })
        // 互動式教學
        tutorialViewModel.stepLiveData.observe(viewLifecycleOwner, { step ->
            when (step) {
                FortuneTutorialViewModel.TutorialStep.STEP1 -> {
                    // STEP1 shows the highlight overlay that marks the tutorial target.
                    binding!!.dailyFragmentHighlightView.visibility = View.VISIBLE
                }
                FortuneTutorialViewModel.TutorialStep.DONE -> {
                    // Any step other than STEP1 or DONE leaves the highlight as it is.
                    binding!!.dailyFragmentHighlightView.visibility = View.GONE
                }
                else -> Unit
            }
        })
        // The tutorial's pages, one for each step.
        tutorialViewModel.stepLiveData.observe(viewLifecycleOwner, DailyFortuneObserver(this, 1))
        dailyViewModel.isWidgetTutorialShown.observe(viewLifecycleOwner, { shouldShow ->
            if (shouldShow) {
                // Only a true value is forwarded, so a false value never reaches
                // DispatchingObserver.
                DispatchingObserver(this, 4).onChanged(shouldShow)
            }
        })
    }

    fun replaceFragment(fragment: Fragment) {
        // The container id must exist in the parent manager's host view. The commit runs
        // asynchronously, not immediately.
        parentFragmentManager.beginTransaction()
            .replace(R.id.dailyContainerFrameLayout, fragment)
            .commit()
    }
}
