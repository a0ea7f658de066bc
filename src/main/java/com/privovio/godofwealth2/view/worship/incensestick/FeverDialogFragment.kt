/*
 * Shows a two-button dialog whose image, button texts and click handling come from a FeverType
 * read from its arguments, along with an IncenseSource. The arguments must hold a Parcelable under
 * "type" and an IncenseSource under "from", or onCreateView throws. The binding is created in
 * onCreateView, used in onViewCreated and cleared in onDestroy. Callers set onFinished, or its
 * alias listener, before the dialog is shown.
 */
package com.privovio.godofwealth2.view.worship.incensestick

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.view.almanac.SwitchClickListener
import com.privovio.godofwealth2.view.worship.incensestick.data.FeverType
import app.layout.FrameButtonsBinding
import app.incense.model.IncenseSource
import app.ui.click.ClickListener
import app.ui.listener.ClickHandler

class FeverDialogFragment: DialogFragment() {
    /**
     * Nullable so onDestroy can release it; the !! in onViewCreated relies on onCreateView having
     * run first.
     */
    private var binding: FrameButtonsBinding? = null

    var feverType: FeverType = FeverType.LightUp
    var source: IncenseSource = IncenseSource.INCENSE

    var onFinished: (() -> Unit)? = null
    /**
     * Delegates to onFinished, so reading or assigning listener reads or assigns onFinished
     * itself.
     */
    var listener by this::onFinished

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The back press can close the dialog, and onFinished does not run then.
        isCancelable = true

        setStyle(STYLE_NORMAL, R.style.round_dialog)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        feverType = arguments?.getParcelable<FeverType>("type") ?: throw java.lang.IllegalArgumentException("請使用createBundle()")
        // A "from" value of another Serializable type fails in the cast with ClassCastException
        // rather than the message above.
        source = (arguments?.getSerializable("from") ?: throw java.lang.IllegalArgumentException("請使用createBundle()")) as IncenseSource
        // Passing false lets the dialog framework attach the root instead of the inflater.
        binding = FrameButtonsBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            // Closing through the container never runs onFinished.
            container.setOnClickListener {
                dismiss()
            }
            // LightUp's left button runs onFinished; Rating's rates in the store (then onFinished) or
            // mails. Each button then closes the dialog.
            when (feverType) {
                FeverType.LightUp -> {
                    val leftButtonText: CharSequence = getText(R.string.go_to_light_up)
                    val rightButtonText: CharSequence = getText(R.string.fever_dialog_reject)
                    val imageId: Int = R.drawable.img_zclaps_hinttime

                    leftButton.setOnClickListener {
                        onFinished?.invoke()
                        dismiss()
                    }

                    rightButton.setOnClickListener {
                        // Unlike the other buttons, this handler neither dismisses the dialog nor
                        // calls onFinished here.
                        ClickHandler(this@FeverDialogFragment, 6).onClick(it)
                    }

                    image.setImageResource(imageId)
                    leftButton.text = leftButtonText
                    rightButton.text = rightButtonText
                }
                else -> {
                    val leftButtonText: CharSequence = getText(R.string.fever_dialog_rating)
                    val rightButtonText: CharSequence = getText(R.string.fever_dialog_mail)
                    val imageId: Int = R.drawable.zclaps_feverhint

                    leftButton.setOnClickListener {
                        // Order is ClickListener first, then onFinished, then dismiss.
                        ClickListener(this@FeverDialogFragment, 3).onClick(it)
                        onFinished?.invoke()
                        dismiss()
                    }

                    rightButton.setOnClickListener {
                        SwitchClickListener(this@FeverDialogFragment, 10).onClick(it)
                        dismiss()
                    }

                    image.setImageResource(imageId)
                    leftButton.text = leftButtonText
                    rightButton.text = rightButtonText
                }
            }

        }
    }
}
