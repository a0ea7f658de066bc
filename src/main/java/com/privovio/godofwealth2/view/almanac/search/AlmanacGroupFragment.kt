/*
 * Drives the almanac search screen as a fragment that reads and writes the activity-scoped
 * AlmanacSearchViewModel. Clicks on the mode switch, the two date fields and the search label
 * become view-model calls. LiveData observers bound to the view lifecycle push the query, mode,
 * date range, keyword groups, clamp events, errors and view state back into the binding. Date
 * picking goes through a child DatePickerDialogFragment, whose callback hands the chosen date to
 * the view model, which may clamp it before the observers redraw the fields.
 */
package com.privovio.godofwealth2.view.almanac.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.privovio.godofwealth2.model.ViewState
import com.privovio.godofwealth2.model.data.GodLamp
import com.privovio.godofwealth2.model.userlog.UserLogger
import app.layout.StatusTrackBinding
import app.ui.listener.DatePickerDialogFragment
import event.SearchEvent
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.ui.helper.dismissContentDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.MONTH
import java.util.Calendar.YEAR
import java.util.Locale

class AlmanacGroupFragment : Fragment() {

    val resultViewModel by sharedViewModel<AlmanacSearchHistoryViewModel>()

    val searchViewModel by sharedViewModel<AlmanacSearchViewModel>()

    /**
     * Lazy, so the formatter is built on the first date emission; the pattern is year, month and
     * day in the default locale.
     */
    val dateFormat by lazy { SimpleDateFormat(DATE_FORMAT, Locale.getDefault()) }

    /**
     * Mirror of the view model's query, kept current by the query observer in onViewCreated.
     */
    var searchText = ""

    /**
     * The tag ("category" + "keyword") of the keyword toggle that is checked; empty when none is.
     */
    var selected = ""

    private var _binding: StatusTrackBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; access outside that window throws.
     */
    val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = StatusTrackBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not hold the destroyed view hierarchy while it sits on the
        // back stack.
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        dismissContentDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any mode other than AVOID, null included, flips to AVOID; the mode observer below then
        // updates the switch's selected state.
        binding.trackSwitch.setOnClickListener {
            searchViewModel.modeMutable.value =
                if (searchViewModel.mode.value == AlmanacSearchViewModel.SearchMode.AVOID) {
                    AlmanacSearchViewModel.SearchMode.APPROPRIATE
                } else {
                    AlmanacSearchViewModel.SearchMode.AVOID
                }
        }

        binding.icon.setOnClickListener {
            requireActivity().onBackPressed()
        }

        // The down field shows and edits the end date and the up field the start date, matching
        // the two date observers.
        binding.status.down.setOnClickListener {
            showDatePicker(false)
        }

        binding.status.up.setOnClickListener {
            showDatePicker(true)
        }

        binding.label.setOnClickListener {
            // Runs in the fragment's lifecycleScope, so the search is cancelled when the fragment
            // itself is destroyed, not only when its view is.
            lifecycleScope.launch(block = AlmanacSearchCoroutine(this))
        }

        searchViewModel.query.observe(viewLifecycleOwner) { keyword ->
            searchText = keyword
        }

        searchViewModel.mode.observe(viewLifecycleOwner) { mode ->
            binding.trackSwitch.isSelected = mode == AlmanacSearchViewModel.SearchMode.AVOID
        }

        // Views are cleared first so that a new emission of the group map replaces the keyword
        // rows instead of appending to them.
        searchViewModel.searchGroups.observe(viewLifecycleOwner) { groups ->
            binding.track.removeAllViews()
            DispatchingObserver(this, 1).onChanged(groups)
        }

        searchViewModel.startDate.observe(viewLifecycleOwner) { calendar ->
            binding.status.up.text = dateFormat.format(calendar.time)
        }

        searchViewModel.endDate.observe(viewLifecycleOwner) { calendar ->
            binding.status.down.text = dateFormat.format(calendar.time)
        }

        // Fires once per clamp in either date selector and marks the search label as selected.
        searchViewModel.clamped.observe(viewLifecycleOwner) {
            binding.label.isSelected = true
        }

        searchViewModel.errorEvent.observe(viewLifecycleOwner) { error ->
            Toast.makeText(requireContext(), error.message, Toast.LENGTH_SHORT).show()
        }

        // The label stays disabled while the state is Idle.
        searchViewModel.viewState.observe(viewLifecycleOwner) { state ->
            binding.label.isEnabled = state != ViewState.Idle
        }
    }

    /**
     * Opens a picker seeded with the current start or end date, or with today when that value is
     * null. An existing picker is found by its class-name tag, and a new one is made only if none
     * is showing or the old one is being removed. showNow commits at once, so a quick second tap
     * finds the first picker. The Calendar month is zero-based on both sides, and the chosen date
     * keeps the current time of day because set(year, month, day) leaves the time fields alone
     * before the view model range-checks it.
     */
    fun showDatePicker(isStart: Boolean) {

        val date = (if (isStart) searchViewModel.startDate.value else searchViewModel.endDate.value)
            ?: Calendar.getInstance()

        val tag = DatePickerDialogFragment::class.java.name
        val fragment = childFragmentManager.findFragmentByTag(tag)
            as? DatePickerDialogFragment

        // Only one picker at a time
        if (fragment?.dialog?.isShowing != true || fragment.isRemoving) {
            val args = DatePickerDialogFragment.ArgsFactory.createArguments(
                GodLamp.Birthday(
                    date[YEAR],
                    date[MONTH],
                    date[DAY_OF_MONTH]
                ),
                true,
                true
            )
            // Created by reflection, so the picker class needs a public no-argument constructor.
            DatePickerDialogFragment::class.java.newInstance().apply {
                this.arguments = args
                onDateSetListener = { year: Int, month: Int, day: Int ->
                    val selected = Calendar.getInstance()
                    selected.set(year, month, day)

                    if (isStart) {
                        searchViewModel.selectStartDate(selected)
                    } else {
                        searchViewModel.selectEndDate(selected)
                    }
                }
            }.showNow(childFragmentManager, tag)
        }
    }

    companion object {

        private const val DATE_FORMAT = "yyyy\u2014MM\u2014dd"
    }
}
