/*
 * Shows a non-cancelable dialog of three flower options, backed by a Koin shared ViewModel that
 * lives in the hosting activity. When the view is created, the presented flower is read once,
 * applyState marks its option as non-optional, and the ViewModel's preselected flower is then
 * marked selected. In new mode, picking an option is handed to WealthClickListener or
 * SmoothlyClickListener. The title and confirm button run host callbacks before closing, and
 * observing the state redraws the options on later changes.
 */
package com.privovio.godofwealth2.view.worship.flower

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.privovio.godofwealth2.R
import app.layout.FlowerOptionsBinding
import analytics.SelectFlowerEvent.ReviewType
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class FlowerDialogFragment : DialogFragment() {

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so every binding!! below is only valid
     * between those two callbacks.
     */
    var binding: FlowerOptionsBinding? = null
    /**
     * Host-supplied callbacks: onConfirm runs before the dialog is dismissed and onCancel runs
     * before it is cancelled.
     */
    var onConfirm: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null
    val viewModel: PresentFlowerViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FlowerOptionsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With cancelability off, back presses and outside touches do not close the dialog; only
        // the title, the confirm button or, in review mode, optionOne do.
        isCancelable = false
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // This is a snapshot taken once; the click listeners below compare against this value, not
        // against later state updates.
        val currentState = viewModel.state.value

        applyState(currentState)
        // This runs after applyState, so the SELECT mark replaces the UNSELECT it just set; for
        // example, presented Wealth with preselected Smoothly leaves optionThree NON_OPTIONAL and
        // optionTwo SELECT.
        when(viewModel.currentState) {
            FlowerStatus.Wealth -> binding!!.optionThree.setItemStatus(FlowerOptionItem.ItemStatus.SELECT)
            FlowerStatus.Smoothly -> binding!!.optionTwo.setItemStatus(
                FlowerOptionItem.ItemStatus.SELECT)
            else -> {
            }
        }
        // A missing arguments bundle or a missing flag counts as review mode.
        val reviewType = if (arguments?.getBoolean("is_new") == true) ReviewType.NEW else ReviewType.REVIEW
        binding!!.optionThree.setOnClickListener {
            // Tapping the flower already presented does nothing, and a pick happens only in
            // new mode.
            if (currentState != FlowerStatus.Wealth && reviewType == ReviewType.NEW) {
                WealthClickListener(this, currentState!!, reviewType).onClick(it)
            }
        }
        binding!!.optionTwo.setOnClickListener{
            if (currentState != FlowerStatus.Smoothly && reviewType == ReviewType.NEW) {
                SmoothlyClickListener(this, currentState!!, reviewType).onClick(it)
            }
        }
        binding!!.optionOne.setOnClickListener{
            if (reviewType == ReviewType.REVIEW) {
                dialog?.dismiss()
            }
        }
        binding!!.titleText.setOnClickListener {
            onCancel?.invoke()
            dialog?.cancel()
        }
        binding!!.confirmButton.setOnClickListener {
            onConfirm?.invoke()
            dialog?.dismiss()
        }
        viewModel.state.observe(viewLifecycleOwner) {
            applyState(it)
        }
    }

    /**
     * Maps the presented flower to its option (Wealth to optionThree, Smoothly to optionTwo, Cause
     * to optionOne), which becomes NON_OPTIONAL while the other two become UNSELECT; null or any
     * other status leaves all three UNSELECT.
     */
    fun applyState(currentState: FlowerStatus?) {
        val isNew = arguments?.getBoolean("is_new")
        when (currentState) {
            FlowerStatus.Wealth -> {
                binding!!.optionThree.setItemStatus(FlowerOptionItem.ItemStatus.NON_OPTIONAL)
                binding!!.optionTwo.setItemStatus(FlowerOptionItem.ItemStatus.UNSELECT)
                binding!!.optionOne.setItemStatus(FlowerOptionItem.ItemStatus.UNSELECT)
            }
            FlowerStatus.Smoothly -> {
                binding!!.optionThree.setItemStatus(FlowerOptionItem.ItemStatus.UNSELECT)
                binding!!.optionTwo.setItemStatus(FlowerOptionItem.ItemStatus.NON_OPTIONAL)
                binding!!.optionOne.setItemStatus(FlowerOptionItem.ItemStatus.UNSELECT)
            }
            FlowerStatus.Cause -> {
                binding!!.optionThree.setItemStatus(FlowerOptionItem.ItemStatus.UNSELECT)
                binding!!.optionTwo.setItemStatus(FlowerOptionItem.ItemStatus.UNSELECT)
                binding!!.optionOne.setItemStatus(FlowerOptionItem.ItemStatus.NON_OPTIONAL)
            }
            else -> {
                binding!!.optionThree.setItemStatus(FlowerOptionItem.ItemStatus.UNSELECT)
                binding!!.optionTwo.setItemStatus(FlowerOptionItem.ItemStatus.UNSELECT)
                binding!!.optionOne.setItemStatus(FlowerOptionItem.ItemStatus.UNSELECT)
            }
        }
    }

}
