/*
 * Lets the user pick up to six numbers from a 49-cell grid when modifying lucky numbers. Grid taps
 * come back through onValueChanged, which edits the view model's selectedNumbers and pushes the
 * live values. The observers wired in onViewCreated then fill six number slots, repaint the grid
 * highlights, style and enable the submit button, and update the count hint. Positions are
 * zero-based throughout, and the optional argument preselects one position once the observers are
 * attached.
 */
package com.privovio.godofwealth2.view.worship.lottery.modification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.view.worship.lottery.ValueListener
import app.layout.DetailListBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * display the 01~49 selection when modifying 幸運號碼
 */
class ModificationFragment : Fragment(),
	ValueListener {

    /**
     * Passing this makes the fragment the grid's ValueListener, so cell taps reach onValueChanged.
     */
    val adapter = ModificationAdapter(this)
    val viewModel by viewModel<ModificationViewModel>()
    /**
     * Set in onCreateView and cleared in onDestroy; the binding!! calls assume the view exists.
     */
    var binding: DetailListBinding? = null

    override fun onValueChanged(position: Int) {
        with(viewModel) {
            if (selectedNumbers.contains(position)) {
                // tapping a selected number again deselects it
                selectedNumbers.remove(position)
                // Removing one number leaves at most five, so the selection cannot be full.
                isFullLive.value = false
                selectedListLive.value = selectedNumbers
                countLive.value = selectedNumbers.size
            } else {
                // at most 6 numbers can be selected
                val full = selectedNumbers.size == 6
                isFullLive.value = full
                if (!full) {
                    // selectNumber rechecks isFull after adding, so the sixth pick enables submit
                    // immediately.
                    selectNumber(position)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = DetailListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    // add the event listener
    override fun onResume() {
        super.onResume()
        viewModel.apply {
            // Inside apply, this is the view model, so the view model rather than the fragment is
            // registered, and this happens on every resume.
            repository.addLuckyNumberListener(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding!!) {
            list.apply {
                // Six columns lay out the 49 cells as eight full rows plus one cell on a ninth.
                layoutManager = GridLayoutManager(activity, 6)
                adapter = this@ModificationFragment.adapter
                isNestedScrollingEnabled = false
                // The item count is fixed at 49, so the list size never changes.
                setHasFixedSize(true)
            }
            submit.setOnClickListener { viewModel.useModification() }
            avatar.setOnClickListener { activity?.onBackPressed() }
        }

        // Slot i shows the i-th element of selectedSet, or stays empty when fewer than i+1 numbers
        // are chosen.
        val luckyNumberViews = with(binding!!) {
            listOf(
                luckyNumberFirstTextView,
                luckyNumberSecondTextView,
                luckyNumberThirdTextView,
                luckyNumberFourthTextView,
                luckyNumberFifthTextView,
                luckyNumberSixthTextView
            )
        }

        with(viewModel) {
            selectedSet.observe(
                viewLifecycleOwner,
                Observer { numbers ->
                    luckyNumberViews.forEachIndexed { index, textView ->
                        textView.text = numbers.elementAtOrNull(index)?.toString().orEmpty()
                    }
                })
            selectedList.observe(
                viewLifecycleOwner,
                Observer {
                    with(adapter) {
                        numbers = it
                        // A full rebind is needed because each cell's highlight reads the replaced
                        // numbers list.
                        notifyDataSetChanged()
                    }
                })
            isFull.observe(
                viewLifecycleOwner,
                Observer { nullableValue ->
                    nullableValue?.let {
                        binding!!.run {
                            when (it) {
                                true -> {
                                    submit.background =
                                        ContextCompat.getDrawable(requireContext(), R.drawable.selector_border_red)
                                    submit.setTextColor(ContextCompat.getColorStateList(requireContext(), R.color.selector_text_title_red)!!)
                                }
                                false -> {
                                    submit.background =
                                        ContextCompat.getDrawable(requireContext(), R.drawable.selector_border)
                                    submit.setTextColor(ContextCompat.getColorStateList(requireContext(), R.color.selector_detail_title_text)!!)
                                }
                            }
                            // Submit is clickable only while the selection is full; null values
                            // leave it untouched.
                            submit.isEnabled = it
                        }
                    }
                })
            count.observe(
                viewLifecycleOwner,
                Observer {
                    with(binding!!.hint) {
                        text = getString(R.string.n_of_6, it)
                    }
                })
        }

        // This runs after the observers exist, so the preselection shows. newInstance(7) stores 6
        // and highlights the cell labelled 7. With no arguments nothing is preselected, and a
        // Bundle lacking the key yields position 0.
        arguments?.getInt(KEY_BUNDLE_NUMBER)?.let { viewModel.selectNumber(it) }
    }

    object ModificationFragmentFactory {
        fun newInstance(number: Int) : ModificationFragment {
            return ModificationFragment().apply {
                arguments = Bundle().apply {
                    // Converts the one-based number to the zero-based grid position that
                    // selectNumber and the adapter expect.
                    putInt(KEY_BUNDLE_NUMBER, number - 1)
                }
            }
        }
    }

    private companion object {
        /**
         * key for bundle
         */
        const val KEY_BUNDLE_NUMBER = "selected_lucky_number"
    }
}
