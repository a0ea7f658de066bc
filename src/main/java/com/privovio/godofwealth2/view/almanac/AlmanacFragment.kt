/*
 * Runs the almanac screen: a week calendar in the holder, a month calendar view, the selected date
 * and search results taken from AlmanacViewModel, a search hint popup and a one-day selection
 * helper. onCreateView binds the layout. onViewCreated then starts the holiday load, wires the
 * click listeners, installs the week calendar, requests the current month and picks the tutorial
 * step. onActivityCreated runs after that and subscribes observers, so binding is already set for
 * both. Taps on the week calendar come back to onCalendarSelect, which writes the date to the view
 * model and logs it.
 */
package com.privovio.godofwealth2.view.almanac

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.widget.PopupWindowCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.layout.FilterScreenBinding
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.view.almanac.tutorial.AlmanacTutorialViewModel
import com.privovio.godofwealth2.view.main.MainViewModel
import com.privovio.godofwealth2.view.notification.NotificationActivity
import com.haibin.calendarview.CalendarView
import com.haibin.calendarview.Calendar as DayCalendar
import util.DensityUtil
import event.SelectDateEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.jakewharton.rxbinding3.view.clicks
import com.privovio.godofwealth2.utils.throttleClicks
import androidx.core.view.inputmethod.TargetedCallback
import org.jetbrains.anko.startActivityForResult
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * Implementing OnCalendarSelectListener lets setupCalendars register this fragment as the week
 * calendar's select listener.
 */
class AlmanacFragment : Fragment(), CalendarView.OnCalendarSelectListener {

    /**
     * Set in onCreateView and cleared in onDestroyView. Each binding!! access must fall between those
     * two calls.
     */
    var binding: FilterScreenBinding? = null
    /**
     * sharedViewModel scopes this to the host activity, so other fragments of that activity see
     * the same instance.
     */
    val mainViewModel: MainViewModel by sharedViewModel()

    val tutorialViewModel: AlmanacTutorialViewModel by sharedViewModel()

    /**
     * viewModel() scopes this instance to this fragment only.
     */
    val almanacViewModel: AlmanacViewModel by viewModel()

    /**
     * The pattern zero-pads month and day, so month 5 prints as "05".
     */
    val fullDateFormat by lazy { SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()) }

    val monthFormat by lazy { SimpleDateFormat("yyyy年MM月", Locale.getDefault()) }

    /**
     * One instance is shared by button1, trackingView and icRightHeader in onViewCreated.
     */
    val clickListener = AlmanacClickDispatcher(this, 0)

    /**
     * Built on first access, which calls requireContext, so that first access must happen while
     * the fragment is attached; the isShowing check in onDestroyView counts as an access too.
     */
    val searchPopup: PopupWindow by lazy {
        val view = View.inflate(requireContext(), R.layout.popup_almanac_search_hint, null)
        PopupWindow(
            view,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            contentView.findViewById<TextView>(R.id.publish_time_tv_text_day)?.text =
                getString(R.string.almanac_search_mode_hint)
        }
    }

    /**
     * The holder is passed only for layout params, since attachToRoot is false. The lazy view is
     * kept for the fragment's lifetime and reused when the view is recreated.
     */
    val weekView: View by lazy {
        layoutInflater.inflate(
            R.layout.view_almanac_week,
            view?.findViewById<ViewGroup>(R.id.calendar_holder),
            false
        )
    }

    val monthView: View by lazy {
        layoutInflater.inflate(
            R.layout.view_almanac_month,
            view?.findViewById<ViewGroup>(R.id.calendar_holder),
            false
        )
    }


    /**
     * The holder is emptied because a view can have only one parent; otherwise a later addView of
     * the kept weekView into a new holder would throw. The popup is dismissed and binding cleared
     * after that.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        view?.findViewById<FrameLayout>(R.id.calendar_holder)?.removeAllViews()
        if (searchPopup.isShowing) {
            searchPopup.dismiss()
        }
        binding = null
    }

    override fun onCalendarOutOfRange(calendar: DayCalendar?) {}

    /**
     * 標記週曆與月曆的搜尋結果
     */
    fun markAllSearchResults() {
        // Both views are touched here, so this call inflates monthView even though only weekView
        // sits in the holder.
        markSearchResults(monthView)
        markSearchResults(weekView)
    }

    /**
     * 清除標記後，標記搜尋結果的日期
     */
    fun markSearchResults(view: View) {
        val calendarView = view.findViewById<CalendarView>(R.id.calendarView)
        // Clearing first removes marks from dates that are no longer in the results; if the
        // results are null, the calendar ends with no marks.
        calendarView.clearSchemeDate()
        val results = almanacViewModel.searchResultsLive.value
        results?.let {
            it.forEach foreach@{ calendar ->
                val markView = view.findViewById<CalendarView>(R.id.calendarView)
                val scheme = DayCalendar()
                scheme.year = calendar.get(Calendar.YEAR)
                // Calendar.MONTH is zero-based and the calendar view takes one-based months, so a
                // MONTH of 0 is stored as 1.
                scheme.month = calendar.get(Calendar.MONTH) + 1
                scheme.day = calendar.get(Calendar.DAY_OF_MONTH)
                // return@foreach acts as continue: the library's isAvailable check skips that
                // entry and the loop goes on to the next one.
                if (!scheme.isAvailable()) {
                    return@foreach
                }
                markView.addSchemeDate(scheme)
            }
        }
    }

    /**
     * 將週曆放入容器，設定日曆的監聽，並標記搜尋結果
     */
    fun setupCalendars() {
        // removeAllViews leaves weekView as the only child and detaches it first if it was already
        // there.
        view?.findViewById<FrameLayout>(R.id.calendar_holder)?.let {
            it.removeAllViews()
            it.addView(weekView)
        }
        binding!!.leaderBoardFilterScrollView.scrollTo(0, 0)
        // The selection is drawn before this fragment becomes the listener, and onCalendarSelect
        // also ignores calls that did not come from a click.
        showSelectedDate(weekView)
        val monthCalendarView = monthView.findViewById<CalendarView>(R.id.calendarView)
        // Clearing the month view's listeners leaves the week view as the only calendar that
        // reports selections and month changes.
        monthCalendarView.setOnCalendarSelectListener(null)
        monthCalendarView.setOnMonthChangeListener(null)
        val weekCalendarView = weekView.findViewById<CalendarView>(R.id.calendarView)
        weekCalendarView.setOnCalendarSelectListener(this)
        weekCalendarView.setOnMonthChangeListener(CallbackDispatcher(this))
        //標記日曆事件
        markAllSearchResults()
    }

    fun formatMonth(date: Date): String {
        // Any formatting exception gives an empty string instead of propagating.
        return try {
            monthFormat.format(date)
        } catch (e: Exception) {
            ""
        }
    }

    fun showSelectedDate(view: View) {
        val selectedDate = almanacViewModel.selectedDateLive.value
        // With no selected date the view keeps whatever selection it already has.
        selectedDate?.let {
            val year = selectedDate.get(Calendar.YEAR)
            // selectDate expects a one-based month, the same form that the calendar view receives in
            // markSearchResults.
            val month = selectedDate.get(Calendar.MONTH) + 1
            val day = selectedDate.get(Calendar.DAY_OF_MONTH)
            selectDate(view, year, month, day)
        }
    }

    /**
     * Shows only when the anchor is attached and laid out with x > 0. Otherwise it reposts itself
     * every 50 ms until both hold. The offset moves the popup left by the anchor's width plus 16
     * dp and up by 8 dp.
     */
    fun showSearchPopup() {
        binding?.icRightHeader?.let {
            if (it.isAttachedToWindow && it.x > 0.0f) {
                PopupWindowCompat.showAsDropDown(
                    searchPopup,
                    it,
                    -it.measuredWidth + -DensityUtil.dpToPx(16).toInt(),
                    -DensityUtil.dpToPx(8).toInt(),
                    Gravity.BOTTOM
                )
                // The coroutine runs on the fragment's lifecycleScope, so destroying the fragment
                // within 3 s cancels it and the preference is not written.
                lifecycleScope.launch {
                    delay(3000L)
                    if (searchPopup.isShowing) {
                        searchPopup.dismiss()
                    }
                    val viewModel = almanacViewModel
                    viewModel.searchHintEvent.value = false
                    // Stores false under the hint key and resets searchHintEvent, which is read
                    // elsewhere to decide whether to show the hint.
                    viewModel.preferences.prefs.edit().putBoolean(
                        "is_almanac_show_search_hint",
                        false
                    ).apply()
                }
            } else {
                // 尚未可顯示時，稍後再試
                it.postDelayed({ showSearchPopup() }, 50L)
            }
        }
    }

    override fun onCalendarSelect(calendar: DayCalendar?, isClick: Boolean) {
        // Only user taps go on; programmatic selections and null days are ignored.
        if (!isClick) return
        if (calendar == null) {
            return
        }
        val year = calendar.year
        // The calendar view's months are one-based and Calendar.MONTH is zero-based, so 1 becomes 0.
        val month = calendar.month - 1
        val day = calendar.day
        // getInstance starts from the current moment and only year, month and day are replaced, so
        // the time of day stays current. A tap on month 3, day 15 sets MONTH to 2.
        almanacViewModel.selectedDate.value = Calendar.getInstance().apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month)
            set(Calendar.DAY_OF_MONTH, day)
        }
        // The logged values are read back through selectedDateLive rather than the local ones, and
        // the month goes back to one-based: MONTH 2 is logged as 3.
        val selectedDate = almanacViewModel.selectedDateLive.value ?: return
        val selectYear = selectedDate.get(Calendar.YEAR)
        val selectMonth = selectedDate.get(Calendar.MONTH) + 1
        val selectDay = selectedDate.get(Calendar.DAY_OF_MONTH)
        val params = SelectDateEvent.Params(selectYear, selectMonth, selectDay)
        val event = SelectDateEvent()
        event.addParams(params)
        UserLogger.dispatchEvent(event)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Every observer is bound to viewLifecycleOwner, so each is removed when the view is
        // destroyed and added again on the next view.
        mainViewModel.notificationTipLiveData.observe(viewLifecycleOwner, AlmanacObserver(this, 0))
        almanacViewModel.searchHintEventLive.observe(viewLifecycleOwner, AlmanacFieldObserver(this, 0))
        almanacViewModel.monthLoadStateLive.observe(viewLifecycleOwner, CallbackDispatcher2(this, 0))
        almanacViewModel.errorEventLive.observe(viewLifecycleOwner, ObserverDispatcher2(this, 0))
        almanacViewModel.dayDetailLive.observe(viewLifecycleOwner, DayDetailObserver(this, 0))
        almanacViewModel.selectedDateLive.observe(viewLifecycleOwner, SwitchObserver(this, 0))
        almanacViewModel.searchResultsLive.observe(viewLifecycleOwner, SwitchingChangeObserver(this, 0))
        almanacViewModel.holidays.observe(viewLifecycleOwner, AlmanacChangeObserver(this, 0))
        tutorialViewModel.currentStep.observe(viewLifecycleOwner, ObserverDispatcher(this, 0))
        binding!!.filterView.setOnChangeListener { TargetedCallback(this, 1).apply(it) }
    }

    /**
     * Inflates without attaching, then binds the root so binding is set before onViewCreated runs.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.filter_screen, container, false).apply {
            this@AlmanacFragment.binding = FilterScreenBinding.bind(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Launched on the fragment's scope rather than the view's. Its result arrives through the
        // holidays observer set up in onActivityCreated.
        lifecycleScope.launch {
            almanacViewModel.loadHolidays()
        }

        val donateImageView = binding!!.icLeftHeader
        donateImageView.clicks().throttleClicks().subscribe {
            UserLogger.logEmpty()
            val activity = requireActivity()
            // Launched from the activity with request code 102, so the result goes to the
            // activity's onActivityResult and not to this fragment.
            activity.startActivityForResult<NotificationActivity>(102)
        }
        binding!!.filterContent.buttonCard.button1.setOnClickListener(clickListener)
        binding!!.toolbar.searchSwitch.trackingView.setOnClickListener(clickListener)
        binding!!.icRightHeader.setOnClickListener(clickListener)
        binding!!.toolbar.searchSwitch.switch1.setOnClickListener(SwitchClickListener(this, 0))
        // Needs both view and binding, which are non-null here.
        setupCalendars()
        almanacViewModel.viewMonth(Calendar.getInstance())
        // The toolbar shows the current month, whatever date is selected.
        binding!!.toolbar.tvMonth.text = formatMonth(Calendar.getInstance().time)

        // The preference defaults to true, so without a stored value the tutorial begins at STEP1.
        tutorialViewModel.stepState.value = if (
            tutorialViewModel.useCase.preferences.prefs.getBoolean("is_show_almanac_tutorial", true)
        ) {
            AlmanacTutorialViewModel.Step.STEP1
        } else {
            AlmanacTutorialViewModel.Step.DONE
        }
    }

    companion object {
        /**
         * 選取某天
         * @param view calendarView
         * @param year 年
         * @param month 月
         * @param day 日
         */
        @JvmStatic
        fun selectDate(view: View, year: Int, month: Int, day: Int) {
            // view is the container that holds calendarView, not the CalendarView itself; month is
            // one-based.
            val calendarView = view.findViewById<CalendarView>(R.id.calendarView)
            // The range mode drops the old selection and redraws, so no page keeps it drawn.
            //先切換選取模式，然後清除選取資料
            calendarView.setSelectRangeMode()
            // Start and end are the same day, so the range covers only that date, e.g. month 5,
            // day 17 to month 5, day 17.
            val calendar = DayCalendar()
            calendar.year = year
            calendar.month = month
            calendar.day = day
            val indexCalendar = DayCalendar()
            indexCalendar.year = year
            indexCalendar.month = month
            indexCalendar.day = day
            calendarView.setSelectCalendarRange(calendar, indexCalendar)
        }

    }
}
