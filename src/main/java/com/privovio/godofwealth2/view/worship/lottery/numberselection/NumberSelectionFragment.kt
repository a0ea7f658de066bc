/*
 * Hosts the 49-number grid in a six-column list and turns taps into changes to the view model's
 * selection. Each change is republished as one-based strings, the raw position list and a count.
 * The adapter calls onValueChanged with a position; the fragment removes the position if present,
 * otherwise adds it while fewer than six are held, and sets enabled once six are held. On resume
 * it reloads the stored lucky numbers if nothing has been picked, and it registers the view model
 * with the use case. Observers attached in onViewCreated follow count, enabled and numbers.
 */
package com.privovio.godofwealth2.view.worship.lottery.numberselection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import app.layout.ButtonListBinding
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.view.almanac.AlmanacChangeObserver
import com.privovio.godofwealth2.view.almanac.ObserverDispatcher
import com.privovio.godofwealth2.view.almanac.SwitchingChangeObserver
import com.privovio.godofwealth2.view.almanac.search.ClickDispatchListener
import com.privovio.godofwealth2.view.almanac.tutorial.TutorialClickListener
import com.privovio.godofwealth2.view.worship.lottery.ValueListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class NumberSelectionFragment : Fragment(),
    ValueListener {

    var binding: ButtonListBinding? = null
    /**
     * The adapter is created with the fragment as its click listener, so taps on the grid reach
     * onValueChanged.
     */
    val adapter = NumberAdapter(this)
    /**
     * Resolved lazily through Koin on first access.
     */
    val viewModel by viewModel<NumberSelectionViewModel>()

    companion object {
        const val INITIAL_INDEX: Int = 0
    }

    // A selected number is deselected; otherwise it is added unless six are already chosen.
    override fun onValueChanged(position: Int) {
        viewModel.apply {
            if (selectedNumbers.contains(position)) {
                kotlin.run {
                    if (selectedNumbers.contains(position)) {
                        selectedNumbers.remove(position)
                        // Removing a number rebuilds selections from the remaining positions. For
                        // example, positions 0 and 9 become {"1", "10"}.
                        selections.value =
                            mutableSetOf<String>().apply {
                                selectedNumbers.forEach {
                                    add((it + 1).toString())
                                }
                            }
                        numbers.value = selectedNumbers
                        count.value = selectedNumbers.size
                    }
                }
            } else {
                var enabledStatus = false
                selectedNumbers.let {

                    // With six picks already held, a new tap adds nothing and only sets enabled to
                    // true. With fewer than six, enabled is cleared before the add.
                    when (true) {
                        (it.size == 6) -> {
                            enabled.value = true
                            enabledStatus = true
                        }
                        else -> enabled.value = false
                    }

                    if (!enabledStatus) {
                        if (selectedNumbers.size <= 6) {
                            selectedNumbers.add(position)
                            selections.value =
                                mutableSetOf<String>().apply {
                                    selectedNumbers.forEach {
                                        add((it + 1).toString())
                                    }
                                }
                            numbers.value = selectedNumbers
                            count.value = selectedNumbers.size
                        }
                        // Here it is the same list as selectedNumbers, so this check sees the size
                        // after the add. The sixth pick therefore sets enabled to true.
                        when (true) {
                            (it.size == 6) -> enabled.value = true
                            else -> enabled.value = false
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.button_list, container, false).let { view ->
            binding = ButtonListBinding.bind(view)
            // The non-null assertion holds because binding was assigned on the line above.
            binding!!.root
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing happens in onDestroy rather than onDestroyView, so binding stays set after the
        // view is gone until the fragment itself is destroyed.
        binding?.let {
            binding = null
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.apply {
            // Selection and count are reloaded from storage on resume only while no numbers have
            // been picked, so picks in progress are kept.
            if (selectedNumbers.isEmpty()) {
                selections.value = useCase.getLuckyNumbers()
                count.value = useCase.getLuckyNumbers().size
            }

            // Inside apply, this is the view model, not the fragment, and it is registered again
            // on every resume.
            useCase.addLuckyNumberListener(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Relies on onCreateView having already set binding.
        binding!!.let {
            it.icon.setOnClickListener(TutorialClickListener(this, 4))
            it.action.setOnClickListener(ClickDispatchListener(this, 7))

            with(it) {
                // Six columns give eight full rows for the 49 items and a single square in a ninth
                // row.
                val manager = GridLayoutManager(activity, 6)
                list.apply {
                    layoutManager = manager
                    adapter = this@NumberSelectionFragment.adapter
                    isNestedScrollingEnabled = false
                    // A fixed size matches the adapter's constant count of 49.
                    setHasFixedSize(true)
                }
            }

            viewModel.apply {
                // The observers are tied to viewLifecycleOwner, so they stop when the view is
                // destroyed and are attached again when the view is recreated.
                count.observe(viewLifecycleOwner, SwitchingChangeObserver(this@NumberSelectionFragment, 12))
                enabled.observe(viewLifecycleOwner, AlmanacChangeObserver(this@NumberSelectionFragment, 12))
                numbers.observe(viewLifecycleOwner, ObserverDispatcher(this@NumberSelectionFragment, 7))
            }
        }
    }
}
