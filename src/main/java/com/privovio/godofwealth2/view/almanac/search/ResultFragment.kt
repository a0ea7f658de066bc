/*
 * Shows almanac search results: a title built from the search mode and query, start and end date
 * labels that open a date picker, a sort popup and a list of matching days. All search state lives
 * in AlmanacSearchViewModel, and the fragment observes its LiveData and calls back into it.
 * Picking a date stores it in the view model and then reruns the search through
 * SearchSuspendLambda. The results LiveData drives the list, the count label and which controls
 * are visible. Tapping a day opens DayDetailDialog.
 */
package com.privovio.godofwealth2.view.almanac.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RadioGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.model.data.GodLamp
import com.privovio.godofwealth2.view.almanac.ObserverDispatcher2
import com.privovio.godofwealth2.view.almanac.calendar.DayDetailDialog
import com.privovio.godofwealth2.view.almanac.search.AlmanacSearchViewModel.SearchMode
import com.privovio.godofwealth2.view.almanac.search.AlmanacSearchViewModel.SortOrder
import app.layout.ItemHeaderBinding
import app.ui.listener.DatePickerDialogFragment
import app.ui.helper.dismissContentDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ResultFragment : Fragment() {

    /**
     * Koin's sharedViewModel scopes this instance to the host activity rather than to this
     * fragment.
     */
    private val viewModel by sharedViewModel<AlmanacSearchViewModel>()

    private var _binding: ItemHeaderBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * from the !!.
     */
    val binding get() = _binding!!

    /**
     * Built once on first use and kept for the fragment's lifetime. Passing false means the
     * inflated content is not attached to the looked-up layout.
     */
    val sortPopup: PopupWindow by lazy {
        PopupWindow(
            layoutInflater.inflate(
                R.layout.include_search_sort,
                view?.findViewById<ConstraintLayout>(R.id.result_include_dialog_layout),
                false
            ),
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).let {
            // Either sort choice reorders results in the view model before the popup closes; any
            // other id just closes it.
            it.contentView.findViewById<RadioGroup>(R.id.search_sort_option_group)
                .setOnCheckedChangeListener { _, checkId ->
                    when (checkId) {
                        R.id.search_sort_ascending -> {

                            viewModel.sort(SortOrder.ASC)

                        }

                        R.id.search_sort_descending -> {

                            viewModel.sort(SortOrder.DESC)

                        }
                    }
                    it.dismiss()
                }
            it
        }
    }

    val dateFormat: SimpleDateFormat by lazy {
        // Fields are joined by em dashes, not hyphens, with two-digit month and day.
        SimpleDateFormat("yyyy—MM—dd", Locale.getDefault())
    }

    val adapter: AlmanacAdapter by lazy {
        AlmanacAdapter(
            ::onItemClicked
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The view is inflated without the container, so the fragment manager attaches it.
        _binding = ItemHeaderBinding.inflate(layoutInflater)

        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        const val NO_FLAG = 0
        /**
         * Lets showDatePicker find an existing picker, so that only one is shown at a time.
         */
        private const val TAG_DATE_PICKER = "o8.c"
    }

    /**
     * Failures from building the title or showing the dialog are caught and reported as a short
     * transit_fail toast instead of crashing.
     */
    private fun onItemClicked(data: AlmanacDay) {

        try {
            val title: String = getString(R.string.almanac) + " : " + data.getAlmanac().lunarDateInChinese
            val keyword: String = getSearchTitle()
            DayDetailDialog(this, title, keyword, data.calendar.time).show()
        } catch (ex: Exception) {

            ex.printStackTrace()
            Toast.makeText(requireContext(), R.string.transit_fail, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Called from the onViewCreated override. Every observer here is tied to viewLifecycleOwner,
     * so all of them stop at onDestroyView.
     */
    private fun onViewCreated() {

        binding.footerInclude.emptyText.setOnClickListener {
            showDatePicker(false)

        }
        binding.iconImage.setOnClickListener {
            requireActivity().onBackPressed()
        }
        binding.headerInclude.down.setOnClickListener {

            showDatePicker(true)

        }
        binding.headerInclude.up.setOnClickListener {

            sortPopup.showAsDropDown(
                it,
                0,
                resources.getDimensionPixelSize(R.dimen.dp_4)
            )
        }

        binding.footerInclude.list.adapter = adapter
        viewModel.sortOrder.observe(viewLifecycleOwner, ObserverDispatcher2(this, 1))

        viewModel.mode.observe(viewLifecycleOwner) {
            // Only mode changes refresh the title; a query change alone leaves it as it was.
            binding.titleText.text = getSearchTitle()
        }
        viewModel.startDate.observe(viewLifecycleOwner) {
            binding.headerInclude.down.text = dateFormat.format(it.time)
        }
        viewModel.endDate.observe(viewLifecycleOwner) {
            binding.footerInclude.emptyText.text = getString(
                R.string.search_date_info,
                dateFormat.format(it.time)
            )
        }
        // The three results observers split the work. An empty list hides the list, the count
        // button and the start date label, and shows the end date text. For example, 3 results
        // show the list and a count of 3.
        viewModel.results.observe(viewLifecycleOwner) {
            binding.headerInclude.up.text = getString(R.string.search_date_select, it.size)
        }
        viewModel.results.observe(viewLifecycleOwner) {
            binding.footerInclude.emptyText.isGone = it.isNotEmpty()
            binding.footerInclude.list.isVisible = it.isNotEmpty()
            adapter.setData(it.toMutableList())
        }
        viewModel.results.observe(viewLifecycleOwner) {
            binding.headerInclude.down.isVisible = (it.size > 0)
            binding.headerInclude.up.isGone = (it.size <= 0)
        }
    }

    override fun onPause() {
        super.onPause()
        // Closes any open dialog and the sort popup so they do not outlive the visible screen.
        dismissContentDialog()
        if (sortPopup.isShowing) {
            sortPopup.dismiss()
        }
    }

    /**
     * A mode of APPROPRIATE gives the appropriate label, and any other mode, null included, gives
     * the avoid label. A null query adds nothing, so AVOID with query x gives the avoid label
     * followed by x.
     */
    fun getSearchTitle() =
        (if (viewModel.mode.value == SearchMode.APPROPRIATE) {
            getString(R.string.search_result_keyword_appropriate)
        } else {
            getString(R.string.search_result_keyword_avoid)
        }) + (viewModel.query.value ?: "")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreated()
    }

    fun showDatePicker(isStartDate: Boolean) {
        // Falls back to the current day when the chosen date has no value yet.
        val today = if (isStartDate) {
            viewModel.startDate.value
        } else {
            viewModel.endDate.value
        } ?: Calendar.getInstance()
        val dateFragment = childFragmentManager.findFragmentByTag(TAG_DATE_PICKER)

        // Returns early if a picker with this tag is already showing and not being removed.
        // showNow adds it synchronously, so a fast second tap finds it.
        when {
            dateFragment is DatePickerDialogFragment &&
                dateFragment.dialog?.isShowing == true &&
                !dateFragment.isRemoving -> {
                return
            }
            else -> DatePickerDialogFragment().apply {
                // Calendar.MONTH is zero-based, and the month is passed on in that form.
                arguments = DatePickerDialogFragment.ArgsFactory.createArguments(
                    birthday = GodLamp.Birthday(
                        year = today.get(Calendar.YEAR),
                        month = today.get(Calendar.MONTH),
                        day = today.get(Calendar.DAY_OF_MONTH)
                    ),
                    backToday = true,
                    futureOnly = true
                )
                onDateSetListener = { year, month, day ->

                    val selectDate = Calendar.getInstance().apply {
                        set(year, month, day)
                    }

                    if (isStartDate) {
                        viewModel.selectStartDate(selectDate)
                    } else {
                        viewModel.selectEndDate(selectDate)
                    }

                    lifecycleScope.launch(Dispatchers.Main) {
                        SearchSuspendLambda(viewModel)()
                    }
                }
            }.showNow(childFragmentManager, TAG_DATE_PICKER)
        }
    }
}
