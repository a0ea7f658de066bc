/*
 * Shows a dialog with a close image and an action button, with a transparent window background,
 * and ties its lifetime to the shared wish view model's userWish value. When userWish becomes null
 * the dialog dismisses itself; any other value is handed to an AlmanacFieldObserver built for this
 * dialog. The action button dismisses first and then runs the callback, which the caller sets
 * before showing the dialog.
 */
package com.privovio.godofwealth2.view.worship.wish.cardcontent

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import com.privovio.godofwealth2.view.almanac.AlmanacFieldObserver
import com.privovio.godofwealth2.view.worship.wish.WishViewModel
import app.layout.ActionItemBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class WishCardActionDialog : DialogFragment() {

    var binding: ActionItemBinding? = null

    // View model shared with the host activity.
    private val sharedViewModel: WishViewModel by sharedViewModel()

    /**
     * Runs after the action button dismisses the dialog; left null, the button only closes it.
     */
    var callback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Observing with the fragment as lifecycle owner delivers values only while it is active
        // and removes the observer when it is destroyed.
        sharedViewModel.userWish.observe(this, Observer {
            if (it == null) {
                dismiss()
                return@Observer
            }
            AlmanacFieldObserver(this, 20).onChanged(it)
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ActionItemBinding.inflate(inflater, container, false)
            .apply {
                imageView.setOnClickListener {
                    dismiss()
                }

                buttonAction.setOnClickListener {
                    dismiss()
                    callback?.invoke()
                }
            }

        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back press and outside touches do not close the dialog, so it closes through its buttons
        // or a null userWish.
        isCancelable = false
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    companion object
}
